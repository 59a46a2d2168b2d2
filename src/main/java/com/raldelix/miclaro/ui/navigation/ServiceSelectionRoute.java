/*
 * Singleton navigation destination for the service_selection route.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ServiceSelectionRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ServiceSelectionRoute INSTANCE = new ServiceSelectionRoute("service_selection");

    /**
     * Equality depends only on the class, not on the route string, so any instance equals
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ServiceSelectionRoute;
    }

    /**
     * Returns a fixed value because every instance compares equal.
     */
    @Override
    public final int hashCode() {
        return 965907488;
    }

    @Override
    public final String toString() {
        return "ServiceSelection";
    }

    public ServiceSelectionRoute(String route) {
        super(route);
    }
}
