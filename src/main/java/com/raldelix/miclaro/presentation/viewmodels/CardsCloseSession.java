/*
 * A stateless singleton CardsCommand whose toString is CloseSession.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class CardsCloseSession extends CardsCommand {
    public static final int $stable = 0;
    public static final CardsCloseSession INSTANCE = new CardsCloseSession();

    @Override
    public final String toString() {
        return "CloseSession";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every CardsCloseSession as equal.
        return 1143838761;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof CardsCloseSession;
        } else {
            return true;
        }
    }
}
