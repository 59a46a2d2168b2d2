/*
 * Shared route object for the service_validation_code_expired destination; callers use INSTANCE
 * and read the path through getRoute.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ServiceValidationCodeExpiredRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ServiceValidationCodeExpiredRoute INSTANCE = new ServiceValidationCodeExpiredRoute("service_validation_code_expired");

    /**
     * Two values are equal whenever both are of this class; the route string is not compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ServiceValidationCodeExpiredRoute;
    }

    /**
     * Constant, because equality ignores all state.
     */
    @Override
    public final int hashCode() {
        return -660739373;
    }

    @Override
    public final String toString() {
        return "ServiceValidationCodeExpired";
    }

    public ServiceValidationCodeExpiredRoute(String route) {
        super(route);
    }
}
