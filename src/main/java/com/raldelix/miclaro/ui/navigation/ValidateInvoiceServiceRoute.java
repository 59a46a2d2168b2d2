/*
 * Holds the service_validation_invoice route in a single shared INSTANCE.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ValidateInvoiceServiceRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ValidateInvoiceServiceRoute INSTANCE = new ValidateInvoiceServiceRoute("service_validation_invoice");

    /**
     * Any ValidateInvoiceServiceRoute equals any other, independent of its route.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ValidateInvoiceServiceRoute;
    }

    /**
     * Returns the same value for all instances to stay consistent with equals.
     */
    @Override
    public final int hashCode() {
        return 1256962183;
    }

    @Override
    public final String toString() {
        return "ValidateInvoiceService";
    }

    public ValidateInvoiceServiceRoute(String route) {
        super(route);
    }
}
