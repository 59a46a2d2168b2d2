package com.raldelix.miclaro.presentation.viewmodels

data class UiState(

    val amountTyped: String,
    val errorMessage: String,
    val headerText: String?,
    val disclaimerText: String?,
    val dialogHeaderText: String?,
    val continueButtonText: String?,

    val shouldOpenDialog: Boolean,
    val isError: Boolean,
    val isLoading: Boolean,
    val isInitialLoading: Boolean
) {
    /**
     * Needs no error and a non-empty amount; any typed text, even "0", counts.
     */
    fun canContinue() = (isError == false) && (amountTyped.isEmpty() == false)
}
