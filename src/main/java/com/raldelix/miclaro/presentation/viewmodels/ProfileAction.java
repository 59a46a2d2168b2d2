/*
 * Base type extended by OnBiometricPrompt, OnLogout, OnPasswordUpdatedSuccess and OpenPhotoPicker;
 * it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class ProfileAction {
    public static final int $stable = 0;
}
