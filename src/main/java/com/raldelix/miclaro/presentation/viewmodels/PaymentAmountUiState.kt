package com.raldelix.miclaro.presentation.viewmodels

data class PaymentAmountUiState(

    val amountTyped: String = "",
    val errorMessage: String = "",
    val headerText: String? = null,
    val disclaimerText: String? = null,
    val dialogHeaderText: String? = null,
    val continueButtonText: String? = null,

    val shouldOpenDialog: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isInitialLoading: Boolean = false,
    // Set by InvoiceValidationViewModel: false after each accepted edit, true after a failed
    // submit so the amount can be corrected.
    val canContinue: Boolean = false
) {
    /**
     * Needs no error and a non-empty amount; any typed text, even "0", counts.
     */
    fun canContinue() = (isError == false) && (amountTyped.isEmpty() == false)
}
