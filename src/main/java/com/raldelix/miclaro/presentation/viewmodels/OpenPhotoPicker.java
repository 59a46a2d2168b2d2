/*
 * A stateless singleton ProfileAction whose toString is OpenPhotoPicker.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class OpenPhotoPicker extends ProfileAction {
    public static final int $stable = 0;
    public static final OpenPhotoPicker INSTANCE = new OpenPhotoPicker();

    @Override
    public final String toString() {
        return "OpenPhotoPicker";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every OpenPhotoPicker as equal.
        return 1131597088;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance counts as equal.
        if (this != other) {
            return other instanceof OpenPhotoPicker;
        } else {
            return true;
        }
    }
}
