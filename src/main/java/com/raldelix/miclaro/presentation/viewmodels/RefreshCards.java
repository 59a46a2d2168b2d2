/*
 * A stateless singleton CardsIntent whose toString is RefreshCards.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class RefreshCards extends CardsIntent {
    public static final int $stable = 0;
    public static final RefreshCards INSTANCE = new RefreshCards();

    @Override
    public final String toString() {
        return "RefreshCards";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every RefreshCards as equal.
        return -1664772124;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance counts as equal.
        if (this != other) {
            return other instanceof RefreshCards;
        } else {
            return true;
        }
    }
}
