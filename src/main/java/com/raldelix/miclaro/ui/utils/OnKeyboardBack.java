/*
 * Stateless singleton event for a keyboard back press, usable as a FormEvent and as an OtpAction.
 */
package com.raldelix.miclaro.ui.utils;

public final class OnKeyboardBack implements FormEvent, com.raldelix.miclaro.presentation.viewmodels.OtpAction {
    /**
     * The class has no fields and any two instances compare equal.
     */
    public static final OnKeyboardBack INSTANCE = new OnKeyboardBack();

    public final boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof OnKeyboardBack;
    }

    public final int hashCode() {
        // A fixed hash matches that all-equal rule.
        return -1096846040;
    }

    public final String toString() {
        return "OnKeyboardBack";
    }
}
