package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel.BiometricStep

/**
 * The profile screen's biometric dialog. It opens on a preference row's toggle
 * ([BiometricPreferenceUpdater]) with the warning text as message and the step that the toggle's
 * position implies, then moves through the password and result steps by copy().
 */
data class BiometricDialogState(
    val show: Boolean = false,
    val title: String = "",
    val subTitle: String = "",
    val message: String = "",
    val actionButtonText: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val confirmationStep: BiometricStep = BiometricStep.UNKNOWN,
    val selectedPreferenceBoxes: PreferenceBox? = null,
    val showOtpSheet: Boolean = false,
    val otpCode: String = "",
    val otpError: String = "",
) {
    /** The dialog as a preference toggle opens it. */
    constructor(
        show: Boolean,
        showOtpSheet: Boolean,
        otpCode: String,
        otpError: String,
        warningMessage: String,
        loading: Boolean,
        step: BiometricStep,
        sessionItemToUpdate: PreferenceBox
    ) : this(
        show = show,
        message = warningMessage,
        isLoading = loading,
        confirmationStep = step,
        selectedPreferenceBoxes = sessionItemToUpdate,
        showOtpSheet = showOtpSheet,
        otpCode = otpCode,
        otpError = otpError
    )

    /** The dialog's current step. */
    val step: BiometricStep get() = confirmationStep

    /** The password was sent and its check is running. */
    val isPasswordRequestLoading: Boolean get() = isLoading

    /**
     * Whether the dialog turns biometrics on: the toggle of the selected row is off (the
     * deactivation path starts from an enabled toggle).
     */
    @get:JvmName("isActivate")
    val activate: Boolean
        get() = selectedPreferenceBoxes?.isToggleEnabled?.not() ?: (confirmationStep != BiometricStep.DEACTIVATE_INIT)

    fun getActivate(): Boolean = activate
}
