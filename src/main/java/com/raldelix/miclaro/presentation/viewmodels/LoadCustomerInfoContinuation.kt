/*
 * Loads the customer information and then either navigates to the given directions or, on failure,
 * logs the session out.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.NavDirections
import com.raldelix.miclaro.domain.GetCustomerInfoUseCase
import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.utilities.SessionInvalidator
import kotlinx.coroutines.flow.update

class LoadCustomerInfoContinuation(
    private val viewModel: HomeViewModel,
    private val action: NavDirections
) {
    suspend operator fun invoke() {
        when (viewModel.customerInfoUseCase()) {
            is UseCaseResult.Success -> {
                // Replaces any pending navigation event with this one, so only the latest
                // direction is kept.
                viewModel.mutableNavEvents.update {
                    NavigateDirection(action)
                }
            }
            is UseCaseResult.Error   -> {
                SessionInvalidator.logout(viewModel.context)
            }
        }
    }
}
