/*
 * A stateless singleton ProfileAction whose toString is OnPasswordUpdatedSuccess.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class OnPasswordUpdatedSuccess extends ProfileAction {
    public static final int $stable = 0;
    public static final OnPasswordUpdatedSuccess INSTANCE = new OnPasswordUpdatedSuccess();

    @Override
    public final String toString() {
        return "OnPasswordUpdatedSuccess";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every OnPasswordUpdatedSuccess as equal.
        return 777482712;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof OnPasswordUpdatedSuccess;
        } else {
            return true;
        }
    }
}
