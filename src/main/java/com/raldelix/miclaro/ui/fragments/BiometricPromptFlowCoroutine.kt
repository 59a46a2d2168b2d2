/*
 * Routes the profile view model's side effects into a collector that can drive the biometric
 * prompt and profile state.
 */
package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.ui.utils.BiometricAuthenticator

suspend fun BiometricPromptFlowCoroutine(
    viewModel: MyProfileViewModel,
    fragment: MyProfileFragment,
    onBiometricPromptChange: (Boolean) -> Unit,
    biometricManager: BiometricAuthenticator,
) {
    // Collect suspends here until the side-effect flow completes or this coroutine is cancelled.
    viewModel.getSideEffects().collect(
        MyProfileStateCollector(
            fragment,
            onBiometricPromptChange,
            biometricManager,
            viewModel
        )
    )
}
