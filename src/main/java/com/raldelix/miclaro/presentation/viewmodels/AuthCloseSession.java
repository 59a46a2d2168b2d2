/*
 * A stateless singleton AuthCommand whose toString is CloseSession.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class AuthCloseSession extends AuthCommand {
    public static final int $stable = 0;
    public static final AuthCloseSession INSTANCE = new AuthCloseSession();

    @Override
    public final String toString() {
        return "CloseSession";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every AuthCloseSession as equal.
        return -1334956809;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof AuthCloseSession;
        } else {
            return true;
        }
    }
}
