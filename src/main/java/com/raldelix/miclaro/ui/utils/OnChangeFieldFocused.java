/*
 * Value event holding the index of a newly focused field. It serves as both a FormEvent and an
 * OtpAction.
 */
package com.raldelix.miclaro.ui.utils;

public final class OnChangeFieldFocused implements FormEvent, com.raldelix.miclaro.presentation.viewmodels.OtpAction {
    private final int index;

    public OnChangeFieldFocused(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Equality depends only on the index, so two events for index 2 are equal.
     */
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnChangeFieldFocused)) return false;

        OnChangeFieldFocused other = (OnChangeFieldFocused) o;
        return this.index == other.index;
    }

    /**
     * The index itself is the hash, which keeps equal events hashing alike.
     */
    public final int hashCode() {
        return this.index;
    }

    public final String toString() {
        return androidx.compose.material3.b_2.A(index, "OnChangeFieldFocused(index=", ")");
    }
}
