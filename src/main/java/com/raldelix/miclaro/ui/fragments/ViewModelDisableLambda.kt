package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

/**
 * This callback always turns the biometric setting off and ignores its caller's context.
 */
fun ViewModelDisableLambda(
    viewModel: MyProfileViewModel,
): () -> Unit = {
    viewModel.setBiometricEnable(false)
}
