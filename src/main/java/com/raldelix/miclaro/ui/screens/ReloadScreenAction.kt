/*
 * Callback that only clears the profile view model's error when invoked.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel

class ReloadScreenAction(
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}
