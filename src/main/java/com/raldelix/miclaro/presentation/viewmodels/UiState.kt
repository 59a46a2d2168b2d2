package com.raldelix.miclaro.presentation.viewmodels

/**
 * UI state of the service validation input: the typed text, the CMS texts
 * and the error and loading flags.
 */
data class UiState(
    val textTyped: String = "",
    val errorMessage: String? = null,
    val validateYourServiceHeader: String? = null,
    val validateServiceDisclaimer: String? = null,
    val inputPlaceHolder: String? = null,
    val isError: Boolean = false,
    val isInitialLoading: Boolean = false,
    val isLoading: Boolean = false,
    val continueButtonText: String? = null,
)
