/*
 * Callable that reports a successful biometric authentication to the profile view model.
 */
package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

class ViewModelRefreshAction(
    private val viewModel: MyProfileViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onBiometricAuthResult(true)
    }
}
