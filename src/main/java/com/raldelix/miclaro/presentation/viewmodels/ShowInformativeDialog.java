/*
 * A stateless singleton DialogEvent whose toString is ShowInformativeDialog.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class ShowInformativeDialog extends DialogEvent {
    public static final int $stable = 0;
    public static final ShowInformativeDialog INSTANCE = new ShowInformativeDialog();

    @Override
    public final String toString() {
        return "ShowInformativeDialog";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every ShowInformativeDialog as equal.
        return -2006686951;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof ShowInformativeDialog;
        } else {
            return true;
        }
    }
}
