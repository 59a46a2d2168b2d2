/*
 * A UiState with no data. Every ForbiddenState compares equal and prints as Forbidden.
 */
package com.raldelix.miclaro.vewmodel;

public final class ForbiddenState extends UiState {
    public static final int $stable = 0;
    public static final ForbiddenState INSTANCE = new ForbiddenState();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on type, so a separately constructed instance still equals
        // INSTANCE.
        return obj instanceof ForbiddenState;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fixed constant, which keeps equal instances hashing alike.
        return -588668959;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Forbidden";
    }
}
