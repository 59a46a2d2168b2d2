/*
 * A no-argument callable that reads the current customer username from the profile UI state and
 * publishes username-screen directions as the next navigation event.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.fragments.UsernameDirections
import kotlinx.coroutines.flow.update

class NavigateToFragmentAction(
    private val viewModel: MyProfileViewModel
) : () -> Unit {

    override fun invoke() {
        val customerName = viewModel.mutableUiState.value.customerUsername
        val directions = UsernameDirections(customerName)
        viewModel.mutableNavEvents.update { directions }
    }
}
