/*
 * Shows the system biometric prompt from a FragmentActivity and reports the outcome through
 * callbacks; it also checks whether biometric authentication can be used. Both authenticate
 * overloads build the same prompt, with its title, description and cancel-button text taken from
 * the BiometricCmsKeys placeholder strings. Both run callbacks on the main executor and fall back
 * to the failure callback below API 23. The availability check uses BiometricManager from API 23
 * and the fingerprint helper below it.
 */
package com.raldelix.miclaro.ui.utils

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.data.remote.cms.BiometricCmsKeys
import com.raldelix.miclaro.ui.fragments.ViewModelDisableLambda
import com.raldelix.miclaro.ui.fragments.ViewModelRefreshAction

class BiometricAuthenticator(
    private val context: Context
) {
    /**
     * The context must be a FragmentActivity; any other context makes this cast throw while the
     * authenticator is being constructed.
     */
    private val activity = context as FragmentActivity

    /**
     * Routes the prompt's success and error to the given actions through BiometricAuthCallback.
     */
    fun authenticate(onSuccess: ViewModelRefreshAction, onError: ViewModelDisableLambda) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The main executor makes the callbacks run on the UI thread.
            val mainExecutor = ContextCompat.getMainExecutor(activity)
            val biometricPrompt = BiometricPrompt(activity, mainExecutor, BiometricAuthCallback(onSuccess, onError))
            val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                setTitle(context.getString(BiometricCmsKeys.PROMPT_TITLE.placeholderResourceId))
                setDescription(context.getString(BiometricCmsKeys.PROMPT_DESCRIPTION.placeholderResourceId))
                // BiometricPrompt requires a negative button text when device credentials are not
                // allowed; build() throws without it.
                setNegativeButtonText(context.getString(BiometricCmsKeys.PROMPT_CANCEL_BUTTON.placeholderResourceId))
            }.build()
            biometricPrompt.authenticate(promptInfo)
            return
        }
        // Below API 23 no prompt is shown and onError runs at once.
        onError.invoke()
    }

    /**
     * The same prompt on the given activity with plain callbacks: onSuccess once a biometric is
     * recognised, onCancel when the prompt ends with an error or the user cancels it. Below API 23
     * no prompt is shown and onCancel runs at once.
     */
    fun authenticate(activity: FragmentActivity, onSuccess: () -> Unit, onCancel: () -> Unit) {
        if (Build.VERSION.SDK_INT >= 23) {
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onCancel()
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
            }
            // This overload attaches the prompt to the activity argument, while its strings still
            // come from the constructor's context.
            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(BiometricCmsKeys.PROMPT_TITLE.placeholderResourceId))
                .setDescription(context.getString(BiometricCmsKeys.PROMPT_DESCRIPTION.placeholderResourceId))
                .setNegativeButtonText(context.getString(BiometricCmsKeys.PROMPT_CANCEL_BUTTON.placeholderResourceId))
                .build()
            prompt.authenticate(promptInfo)
            return
        }
        onCancel()
    }

    /**
     * Returns true only when the device can authenticate now, meaning hardware is present and a
     * biometric is enrolled.
     */
    fun isBiometricAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val biometricManager = BiometricManager.from(activity)
            // 15 = strong biometric authenticators; 0 = success
            return biometricManager.canAuthenticate(15) == 0
        } else {
            // Below API 23, availability requires both isHardwareDetected and hasEnrolledFingerprints to return true on the fingerprint
            // helper.
            val fingerprintCompat = androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(activity)
            return fingerprintCompat.isHardwareDetected() && fingerprintCompat.hasEnrolledFingerprints()
        }
    }
}
