/*
 * A stateless singleton AuthCommand whose toString is NavigateToRegister.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class AuthNavigateToRegister extends AuthCommand {
    public static final int $stable = 0;
    public static final AuthNavigateToRegister INSTANCE = new AuthNavigateToRegister();

    @Override
    public final String toString() {
        return "NavigateToRegister";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every AuthNavigateToRegister as equal.
        return 2102187848;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof AuthNavigateToRegister;
        } else {
            return true;
        }
    }
}
