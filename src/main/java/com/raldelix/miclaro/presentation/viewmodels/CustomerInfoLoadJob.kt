/*
 * Loads the signed-in customer into the home UI state. On success it sets the first name and
 * suspends navigation events for lite users. An error clears navigation events, and any other
 * result changes nothing.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.UseCaseResult
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadSignedInCustomer() {
    when(val result = getCustomerInfoUseCase()) {
        is UseCaseResult.Success -> {
            mutableUiState.update {
                it.copy(
                    customerName = result.data.userProfile.firstName,
                    isInSessionSuspendNavEvents = result.data.isLiteUser
                )
            }
        }
        is UseCaseResult.Error -> clearNavEvents()
        else -> Unit
    }
}
