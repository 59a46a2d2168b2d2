/*
 * Runs handlePendingState in a coroutine on viewModelScope, so invoke returns at once and the work
 * ends with that scope.
 */
package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.PendingStateViewModel
import kotlinx.coroutines.launch

class ViewModelLaunchLambda(private val viewModel: PendingStateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.handlePendingState()
        }
    }
}
