/*
 * Returns a callback that stores each Boolean it receives as the prompt-visibility state.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.MutableState

fun BiometricPromptStateLambda(
    showBiometricPrompt: MutableState<Boolean>,
): (Boolean) -> Unit = { showBiometricPrompt.value = it }
