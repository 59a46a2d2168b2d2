package com.raldelix.miclaro.presentation.viewmodels

import otp.OtpState

/**
 * Holds the OTP entry state plus nullable screen texts and loading flags.
 */
data class OtpUiState(
    val otpState: OtpState,
    val headerText: String?,
    val disclaimerText: String?,
    val continueButtonText: String?,
    val errorMessage: String?,
    val isLoading: Boolean,
    val isInitialLoading: Boolean,
) {
    /**
     * False when isValid is null or false; true only for an explicit true.
     */
    val isOtpFlagTrue: Boolean
        get() = otpState.isValid != null && otpState.isValid == true

    /** The screen before anything loaded: empty OTP, no texts, not loading. */
    constructor() : this(OtpState(), null, null, null, null, false, false)

    // Reported under the screen's "UiState" label.
    override fun toString() =
        "UiState(otpState=$otpState, headerText=$headerText, disclaimerText=$disclaimerText, " +
            "continueButtonText=$continueButtonText, errorMessage=$errorMessage, isLoading=$isLoading, " +
            "isInitialLoading=$isInitialLoading)"
}
