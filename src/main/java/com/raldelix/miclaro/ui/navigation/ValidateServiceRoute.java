/*
 * Destination object for the validate_service route, used through INSTANCE.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ValidateServiceRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ValidateServiceRoute INSTANCE = new ValidateServiceRoute("validate_service");

    /**
     * Type check only; the route string is left out of the comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ValidateServiceRoute;
    }

    @Override
    public final int hashCode() {
        return -717122090;
    }

    /**
     * Returns a display name, while getRoute returns validate_service.
     */
    @Override
    public final String toString() {
        return "ValidateService";
    }

    public ValidateServiceRoute(String route) {
        super(route);
    }
}
