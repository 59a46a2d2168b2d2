/*
 * Singleton destination whose route string is transaction_with_error.
 */
package com.raldelix.miclaro.ui.navigation;

public final class TransactionWithErrorRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final TransactionWithErrorRoute INSTANCE = new TransactionWithErrorRoute("transaction_with_error");

    /**
     * Class-only equality: the inherited route field is not compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TransactionWithErrorRoute;
    }

    /**
     * Every instance must hash alike under that equality, hence one fixed number.
     */
    @Override
    public final int hashCode() {
        return 1734829293;
    }

    @Override
    public final String toString() {
        return "TransactionWithError";
    }

    public TransactionWithErrorRoute(String route) {
        super(route);
    }
}
