/*
 * Singleton route object for the service_validation_code_exausted destination, reached through
 * INSTANCE.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ServiceValidationCodeExhaustedRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ServiceValidationCodeExhaustedRoute INSTANCE = new ServiceValidationCodeExhaustedRoute("service_validation_code_exausted");

    /**
     * Matches any instance of this class, whatever route string it was built with.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ServiceValidationCodeExhaustedRoute;
    }

    /**
     * A constant hash keeps hashCode consistent with that class-only equality.
     */
    @Override
    public final int hashCode() {
        return 1948700535;
    }

    /**
     * Gives a readable name, not the route string that getRoute returns.
     */
    @Override
    public final String toString() {
        return "ServiceValidationCodeExhausted";
    }

    public ServiceValidationCodeExhaustedRoute(String route) {
        super(route);
    }
}
