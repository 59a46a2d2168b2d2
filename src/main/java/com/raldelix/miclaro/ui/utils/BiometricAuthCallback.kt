package com.raldelix.miclaro.ui.utils

import androidx.biometric.h0_2
import androidx.biometric.i0_2
import com.raldelix.miclaro.ui.fragments.ViewModelDisableLambda
import com.raldelix.miclaro.ui.fragments.ViewModelRefreshAction

class BiometricAuthCallback(
    private val onSuccess: ViewModelRefreshAction,
    private val onError: ViewModelDisableLambda
) : h0_2() {
    /**
     * errorCode and errString are discarded; every error reaches onError in the same way.
     */
    override fun a(errorCode: Int, errString: CharSequence) {
        onError.invoke()
    }

    /**
     * result is not inspected; any success calls onSuccess.
     */
    override fun c(result: i0_2) {
        onSuccess.invoke()
    }
}
