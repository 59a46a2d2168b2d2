/*
 * Immutable state for the secure-device dialog: visibility, loading and registration flags, plus
 * nullable texts for the error, header, disclaimer and the two buttons.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class SecureDeviceDialogState(
    val showDialog: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
    val headerMessage: String?,
    val disclaimerMessage: String?,
    val saveAsSecureButtonText: String?,
    val continueWithoutSaveButtonText: String?,
    val isDeviceRegistered: Boolean
) {
    /**
     * Prints as "UiState(...)", not under this class's name, so log lines show that label.
     */
    override fun toString(): String =
        "UiState(showDialog=$showDialog, isLoading=$isLoading, errorMessage=$errorMessage, " +
            "headerMessage=$headerMessage, disclaimerMessage=$disclaimerMessage, " +
            "saveAsSecureButtonText=$saveAsSecureButtonText, " +
            "continueWithoutSaveButtonText=$continueWithoutSaveButtonText, " +
            "isDeviceRegistered=$isDeviceRegistered)"
}
