/*
 * Emits one Unit into the view model's Qualtrics survey event flow.
 */
package com.raldelix.miclaro.presentation.viewmodels

internal suspend fun emitUnit(creditCardSelectionViewModel: CreditCardSelectionViewModel) {
    creditCardSelectionViewModel.mutableShowQualtricsSurveyEvent.emit(Unit)
}
