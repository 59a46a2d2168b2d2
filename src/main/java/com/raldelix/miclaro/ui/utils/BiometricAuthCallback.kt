/*
 * Adapts BiometricPrompt results to two app actions: any authentication error runs onError and a
 * success runs onSuccess. onAuthenticationFailed is not overridden, so a single rejected attempt
 * triggers neither.
 */
package com.raldelix.miclaro.ui.utils

import androidx.biometric.BiometricPrompt
import com.raldelix.miclaro.ui.fragments.ViewModelDisableLambda
import com.raldelix.miclaro.ui.fragments.ViewModelRefreshAction

class BiometricAuthCallback(
    private val onSuccess: ViewModelRefreshAction,
    private val onError: ViewModelDisableLambda
) : BiometricPrompt.AuthenticationCallback() {
    /**
     * errorCode and errString are dropped, so a user cancel and a hardware error look the same to
     * onError.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError.invoke()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess.invoke()
    }
}
