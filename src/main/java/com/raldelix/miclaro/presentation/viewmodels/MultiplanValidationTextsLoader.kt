package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsTexts
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Loads the multiplan validation texts (header, disclaimer, dialog header, continue button)
// from CMS on the IO dispatcher and writes them into the UI state.
internal suspend fun InvoiceValidationViewModel.loadMultiplanValidationTexts() {
    // The CMS fetch runs on the IO dispatcher, so callers can start this from the main thread.
    val cachedTexts = withContext(Dispatchers.IO) {
        cmsRepository.fetchCmsTexts(
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_HEADER_TEXT,
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DISCLAIMER_TEXT,
            SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DIALOG_HEADER_TEXT,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT,
        )
    }

    // Clearing isInitialLoading in the same update as the texts means the loaded state never
    // appears without them.
    mutableUiState.update { state ->
        state.copy(
            headerText = cachedTexts[SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_HEADER_TEXT],
            disclaimerText = cachedTexts[SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DISCLAIMER_TEXT],
            dialogHeaderText = cachedTexts[SecuredDeviceCmsKeys.MULTIPLAN_VALIDATION_DIALOG_HEADER_TEXT],
            continueButtonText = cachedTexts[SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT],
            isInitialLoading = false,
        )
    }
}

/** The load as the view model starts it, passing the state that the loader updates through the view model. */
internal suspend fun InvoiceValidationViewModel.MultiplanValidationTextsLoader(
    @Suppress("UNUSED_PARAMETER") uiState: kotlinx.coroutines.flow.MutableStateFlow<PaymentAmountUiState>
) = loadMultiplanValidationTexts()
