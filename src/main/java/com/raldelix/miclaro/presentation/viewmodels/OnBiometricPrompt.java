/*
 * A stateless singleton ProfileAction whose toString is OnBiometricPrompt.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class OnBiometricPrompt extends ProfileAction {
    public static final int $stable = 0;
    public static final OnBiometricPrompt INSTANCE = new OnBiometricPrompt();

    @Override
    public final String toString() {
        return "OnBiometricPrompt";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every OnBiometricPrompt as equal.
        return 2017672775;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof OnBiometricPrompt;
        } else {
            return true;
        }
    }
}
