package com.raldelix.miclaro.presentation.viewmodels

/**
 * All texts are nullable, so consumers must handle absent text.
 */
data class DeviceSavedUiState(
    val titleText: String?,
    val transactionHeaderMessage: String?,
    val finishButtonText: String?,
    val isInitialLoading: Boolean,
) {

    // Reported under the screen's "UiState" label.
    override fun toString() =
        "UiState(titleText=$titleText, transactionHeaderMessage=$transactionHeaderMessage, " +
            "finishButtonText=$finishButtonText, isInitialLoading=$isInitialLoading)"

}

/** The same texts with the loader shown, as the view model starts its CMS load. */
internal fun DeviceSavedUiState.withInitialLoading(): DeviceSavedUiState = copy(isInitialLoading = true)
