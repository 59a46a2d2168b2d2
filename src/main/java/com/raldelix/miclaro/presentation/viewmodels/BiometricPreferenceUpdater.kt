/*
 * Turns a tap on a preference toggle into an open biometric dialog. If the toggle is already on,
 * the dialog starts at deactivation with its warning. Otherwise it starts at activation, with the
 * OTP sheet shown.
 */
package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

internal class BiometricPreferenceUpdater(
    private val viewModel: MyProfileViewModel,
) : (PreferenceBox) -> Unit {
    /**
     * Clears the OTP code, the error and the loading flag so nothing from an earlier attempt
     * carries over. Keeps the tapped box so later steps know which item to update.
     */
    override fun invoke(preferenceBox: PreferenceBox) {
        viewModel.mutableUiState.update {
            it.copy(
                biometricDialogState = BiometricDialogState(
                    show = true,
                    showOtpSheet = !preferenceBox.isToggleEnabled,
                    otpCode = "",
                    otpError = "",
                    warningMessage = if (preferenceBox.isToggleEnabled)
                        viewModel.biometricDeActivationWarningText
                    else
                        viewModel.biometricActivationWarningText,
                    loading = false,
                    step = if (preferenceBox.isToggleEnabled)
                        MyProfileViewModel.BiometricStep.DEACTIVATE_INIT
                    else
                        MyProfileViewModel.BiometricStep.ACTIVATE_INIT,
                    sessionItemToUpdate = preferenceBox
                )
            )
        }
    }
}
