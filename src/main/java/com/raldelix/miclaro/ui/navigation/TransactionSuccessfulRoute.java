/*
 * Route object for the transaction_successful destination, shared through INSTANCE.
 */
package com.raldelix.miclaro.ui.navigation;

public final class TransactionSuccessfulRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final TransactionSuccessfulRoute INSTANCE = new TransactionSuccessfulRoute("transaction_successful");

    /**
     * Compares by class alone, so two instances with different route strings are still equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TransactionSuccessfulRoute;
    }

    @Override
    public final int hashCode() {
        return -271907857;
    }

    /**
     * Prints the destination name, which differs from the route string stored in the base class.
     */
    @Override
    public final String toString() {
        return "TransactionSuccessful";
    }

    public TransactionSuccessfulRoute(String route) {
        super(route);
    }
}
