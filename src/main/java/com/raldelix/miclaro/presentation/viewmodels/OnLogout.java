/*
 * A stateless singleton ProfileAction whose toString is OnLogout.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class OnLogout extends ProfileAction {
    public static final int $stable = 0;
    public static final OnLogout INSTANCE = new OnLogout();

    @Override
    public final String toString() {
        return "OnLogout";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every OnLogout as equal.
        return 1349531423;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance counts as equal.
        if (this != other) {
            return other instanceof OnLogout;
        } else {
            return true;
        }
    }
}
