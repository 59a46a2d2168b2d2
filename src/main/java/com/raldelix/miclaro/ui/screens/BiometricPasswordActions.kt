package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel.BiometricStep

/** [PasswordChangeHandler2] for a typed password state: stores each new text in it. */
@Suppress("UNCHECKED_CAST")
fun PasswordChangeHandler2(passwordState: MutableState<String>): (String) -> Unit =
    PasswordChangeHandler2(passwordState as MutableState<Any?>)

/**
 * The Go action of the biometric password field: confirms with the password typed so far and the
 * dialog's current step, both read when the key is pressed.
 */
fun BiometricConfirmAction(
    passwordDelegate: MutableState<String>,
    biometricDialogState: BiometricDialogState,
    onConfirm: (String, BiometricStep) -> Unit
): KeyboardActionScope.() -> Unit = {
    onConfirm(passwordDelegate.value, biometricDialogState.step)
}
