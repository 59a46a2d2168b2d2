package com.raldelix.miclaro.presentation.viewmodels

data class ErrorDialogUiState(
    val messageError: String?,
    val retryButtonText: String?,
    val cancelButtonText: String?,
    val isInitialLoading: Boolean
) {
    /** The error text shown in the dialog body. */
    val message: String? get() = messageError

    /** Label of the retry button. */
    val primaryButtonLabel: String? get() = retryButtonText

    /** Label of the cancel button. */
    val secondaryButtonLabel: String? get() = cancelButtonText

    /** True while the dialog texts are still loading. */
    val isLoading: Boolean get() = isInitialLoading

    /**
     * Output is labelled "UiState" rather than with the class name.
     */
    override fun toString(): String =
        "UiState(messageError=$messageError, retryButtonText=$retryButtonText, " +
            "cancelButtonText=$cancelButtonText, isInitialLoading=$isInitialLoading)"
}
