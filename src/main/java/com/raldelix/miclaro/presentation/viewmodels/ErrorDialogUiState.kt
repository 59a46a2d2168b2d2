package com.raldelix.miclaro.presentation.viewmodels

data class ErrorDialogUiState(
    val messageError: String?,
    val retryButtonText: String?,
    val cancelButtonText: String?,
    val isInitialLoading: Boolean
) {
    /**
     * Output is labelled "UiState" rather than with the class name.
     */
    override fun toString(): String =
        "UiState(messageError=$messageError, retryButtonText=$retryButtonText, " +
            "cancelButtonText=$cancelButtonText, isInitialLoading=$isInitialLoading)"
}
