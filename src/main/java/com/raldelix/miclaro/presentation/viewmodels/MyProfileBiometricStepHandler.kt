package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel.BiometricStep

/**
 * Maneja cada paso del flujo biométrico según el estado actual.
 * - Si se pide la contraseña -> aplica el estado biométrico con la contraseña.
 * - Si se pide activar -> pide contraseña.
 * - Si se pide desactivar -> abre prompt biométrico.
 */
suspend fun MyProfileViewModel.handleBiometricStep(
    activate: Boolean,
    password: String
) {
    // Without a dialog state nothing is done.
    when (mutableUiState.value.biometricDialogState?.step ?: return) {
        // Activation asks for the password first.
        BiometricStep.ACTIVATE_INIT -> showPasswordRequest()
        BiometricStep.DEACTIVATE_INIT -> mutableSideEffects.emit(OnBiometricPrompt.INSTANCE)
        // The password is applied only once it has been requested.
        BiometricStep.PASSWORD_REQUESTED -> applyBiometricState(activate, password)
        // Failure and success steps just clear the password error. Any other step is ignored.
        BiometricStep.PASSWORD_VALIDATION_FAILED,
        BiometricStep.ACTIVATE_SUCCESS,
        BiometricStep.DEACTIVATE_SUCCESS,
        BiometricStep.BIOMETRIC_AUTH_FAILED,
        BiometricStep.BIOMETRIC_AUTH_SUCCESS -> clearPasswordError()
        else -> {}
    }
}
