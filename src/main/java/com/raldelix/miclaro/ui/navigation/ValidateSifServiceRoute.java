/*
 * Singleton route for the sif_validation destination.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ValidateSifServiceRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ValidateSifServiceRoute INSTANCE = new ValidateSifServiceRoute("sif_validation");

    /**
     * Equality is decided by class alone, so the route passed to the constructor does not affect
     * it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ValidateSifServiceRoute;
    }

    /**
     * Constant, in line with equals treating all instances as one value.
     */
    @Override
    public final int hashCode() {
        return 206465284;
    }

    @Override
    public final String toString() {
        return "ValidateSifService";
    }

    public ValidateSifServiceRoute(String route) {
        super(route);
    }
}
