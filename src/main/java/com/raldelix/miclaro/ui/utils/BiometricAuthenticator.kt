package com.raldelix.miclaro.ui.utils

import android.content.Context
import android.os.Build
import androidx.biometric.e0_2
import androidx.biometric.g0_2
import androidx.biometric.k0_2
import androidx.biometric.m0_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.data.remote.cms.BiometricCmsKeys
import com.raldelix.miclaro.ui.fragments.ViewModelDisableLambda
import com.raldelix.miclaro.ui.fragments.ViewModelRefreshAction

class BiometricAuthenticator(
    private val context: Context
) {
    /**
     * Construction throws ClassCastException unless context is a FragmentActivity.
     */
    private val activity = context as FragmentActivity

    fun authenticate(onSuccess: ViewModelRefreshAction, onError: ViewModelDisableLambda) {
        // Below API 23, no prompt is shown and onError runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            val mainExecutor = ContextCompat.getMainExecutor(activity)
            // Callbacks are delivered on the activity's main executor.
            val biometricPrompt = m0_2(activity, mainExecutor, BiometricAuthCallback(onSuccess, onError))
            val promptInfo = k0_2().apply {
                // Title, description and cancel label all come from BiometricCmsKeys placeholder
                // resources.
                e(context.getString(BiometricCmsKeys.PROMPT_TITLE.placeholderResourceId))
                d(context.getString(BiometricCmsKeys.PROMPT_DESCRIPTION.placeholderResourceId))
                c(context.getString(BiometricCmsKeys.PROMPT_CANCEL_BUTTON.placeholderResourceId))
            }.a()
            biometricPrompt.a(promptInfo, null)
            return
        }
        onError.invoke()
    }

    fun isBiometricAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val biometricManager = g0_2(e0_2(activity))
            // 15 = strong biometric authenticators; 0 = success
            return biometricManager.a(15) == 0
        } else {
            // Below API 23, availability requires both c and b to return true on the fingerprint
            // helper.
            val fingerprintCompat = androidx.core.hardware.fingerprint.f_2(activity)
            return fingerprintCompat.c() && fingerprintCompat.b()
        }
    }
}
