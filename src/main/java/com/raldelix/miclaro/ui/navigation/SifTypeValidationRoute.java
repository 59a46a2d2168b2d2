/*
 * Single route object, INSTANCE, for the sif_type_validation destination.
 */
package com.raldelix.miclaro.ui.navigation;

public final class SifTypeValidationRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final SifTypeValidationRoute INSTANCE = new SifTypeValidationRoute("sif_type_validation");

    /**
     * Any object of this class equals any other, so the route text plays no part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SifTypeValidationRoute;
    }

    /**
     * Fixed hash, matching that state-free equality.
     */
    @Override
    public final int hashCode() {
        return -175047782;
    }

    @Override
    public final String toString() {
        return "SifTypeValidation";
    }

    public SifTypeValidationRoute(String route) {
        super(route);
    }
}
