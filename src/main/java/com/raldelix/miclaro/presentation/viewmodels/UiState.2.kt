package com.raldelix.miclaro.presentation.viewmodels

/**
 * UI state of the service validation input: the typed text, the CMS texts
 * and the error and loading flags.
 */
data class UiState(
    val textTyped: String,
    val errorMessage: String?,
    val validateYourServiceHeader: String?,
    val validateServiceDisclaimer: String?,
    val inputPlaceHolder: String?,
    val isError: Boolean,
    val isInitialLoading: Boolean,
    val isLoading: Boolean,
    val continueButtonText: String?,
)
