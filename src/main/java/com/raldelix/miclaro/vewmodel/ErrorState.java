/*
 * Immutable UI state that carries one int message and compares by that value, so two instances
 * with the same message are equal.
 */
package com.raldelix.miclaro.vewmodel;

public final class ErrorState extends UiState {
    public static final int $stable = 0;
    private final int message;

    public ErrorState(int message) {
        this.message = message;
    }

    public final int getMessage() {
        return this.message;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances with message 5 are equal. Any other type, including another UiState, is
        // not.
        return (obj instanceof ErrorState) && this.message == ((ErrorState) obj).message;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Returns the message itself, so equal objects always hash the same.
        return this.message;
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.compose.material3.b_2.A(this.message, "Error(message=", ")");
    }
}
