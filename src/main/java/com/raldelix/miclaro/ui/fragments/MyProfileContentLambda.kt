/*
 * Composable wrapper that passes the profile view model, photo picker, biometric manager and
 * prompt-visibility callback unchanged to the fragment's observeProfileEvents. That fragment
 * method therefore runs from within composition, not from a lifecycle callback.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composable
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.ui.utils.BiometricAuthenticator
import com.raldelix.miclaro.ui.utils.ProfileImagePicker

@Composable
fun MyProfileContentLambda(
    fragment: MyProfileFragment,
    viewModel: MyProfileViewModel,
    photoPickerManager: ProfileImagePicker,
    biometricManager: BiometricAuthenticator,
    onBiometricPromptChange: (Boolean) -> Unit,
) {
    fragment.observeProfileEvents(
        viewModel,
        photoPickerManager,
        biometricManager,
        onBiometricPromptChange,
    )
}
