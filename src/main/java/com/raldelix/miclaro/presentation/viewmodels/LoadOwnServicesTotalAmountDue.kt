/*
 * Loads the total amount due for the user's own services into the home screen state. It sets a
 * loading flag and calls the use case. On success it stores both the raw number and a
 * money-formatted string. On an invalid-session error it only calls clearNavEvents and does not
 * update the state; any other error clears the loading and success flags.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.UseCaseResult
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.formatters.StringFormatter
import kotlinx.coroutines.flow.update

private suspend fun HomeViewModel.loadOwnServicesTotalAmountDue() {
    mutableUiState.update {
        it.copy(
            isLoadingOwnServicesTotalAmountDue = true
        )
    }
    when (val result = ownServicesTotalAmountDueUseCase()) {
        is UseCaseResult.Success -> {
            // A non-numeric result gives a totalAmount of 0.0, but the formatter still receives
            // that value's toString text.
            val totalAmountDue = if (result.data is Number) result.data.toDouble() else 0.0
            val formattedTotalAmountDue = StringFormatter(context)
                .setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
                .setUnFormattedString(result.data.toString())
                .format()
            mutableUiState.update {
                it.copy(
                    isLoadingOwnServicesTotalAmountDue = false,
                    isSuccessLoadingServices = true,
                    totalAmount = totalAmountDue,
                    formattedTotalAmountDue = formattedTotalAmountDue
                )
            }
        }
        is UseCaseResult.Error -> {
            if (UseCaseErrorTypes.INVALID_SESSION == result.error) {
                clearNavEvents()
            } else {
                mutableUiState.update {
                    it.copy(
                        isLoadingOwnServicesTotalAmountDue = false,
                        isSuccessLoadingServices = false,
                    )
                }
            }
        }
    }
}
