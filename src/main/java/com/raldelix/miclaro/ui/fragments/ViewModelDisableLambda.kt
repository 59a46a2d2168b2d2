/*
 * A callable object that, when invoked, turns biometrics off in the profile view model by passing
 * false.
 */
package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

class ViewModelDisableLambda(
    private val viewModel: MyProfileViewModel,
) : () -> Unit { override fun invoke() {
    viewModel.setBiometricEnable(false)
} }
