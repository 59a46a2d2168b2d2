/*
 * A StatusState with no data, not a UiState. All instances are equal and print as Loading.
 */
package com.raldelix.miclaro.vewmodel;

public final class LoadingState extends StatusState {
    public static final int $stable = 0;
    public static final LoadingState INSTANCE = new LoadingState();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the type is checked, so any LoadingState equals INSTANCE.
        return obj instanceof LoadingState;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash, consistent with type-only equality.
        return -416307939;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loading";
    }
}
