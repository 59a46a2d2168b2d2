/*
 * Singleton navigation route for service_validation_with_otp.
 */
package com.raldelix.miclaro.ui.navigation;

public final class ValidateServiceOtpRoute extends NavigationRoute {
    public static final int $stable = 0;
    public static final ValidateServiceOtpRoute INSTANCE = new ValidateServiceOtpRoute("service_validation_with_otp");

    /**
     * Equal to any object of this class, so equality says nothing about the stored route string.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ValidateServiceOtpRoute;
    }

    /**
     * One constant hash follows from that rule.
     */
    @Override
    public final int hashCode() {
        return -616773259;
    }

    @Override
    public final String toString() {
        return "ValidateServiceOtp";
    }

    public ValidateServiceOtpRoute(String route) {
        super(route);
    }
}
