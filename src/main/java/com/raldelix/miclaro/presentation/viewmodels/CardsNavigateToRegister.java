/*
 * A stateless singleton CardsCommand whose toString is NavigateToRegister.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class CardsNavigateToRegister extends CardsCommand {
    public static final int $stable = 0;
    public static final CardsNavigateToRegister INSTANCE = new CardsNavigateToRegister();

    @Override
    public final String toString() {
        return "NavigateToRegister";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every CardsNavigateToRegister as equal.
        return -1786276614;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof CardsNavigateToRegister;
        } else {
            return true;
        }
    }
}
