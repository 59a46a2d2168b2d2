package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the CMS texts on the IO dispatcher and puts the header and button texts into the UI state.
 */
internal suspend fun loadCmsTexts(viewModel: LoadCmsViewModel) {
    // Only the block runs on IO; the state update below runs on the caller's context.
    val cmsTexts = withContext(Dispatchers.IO) { LoadCmsTextsBlock(viewModel) }

    viewModel.mutableUiState.update {
        // isInitialLoading is cleared even when a text lookup yields null.
        it.copy(
            transactionHeaderMessage = cmsTexts[SecuredDeviceCmsKeys.TRANSACTION_SUCCESSFUL_HEADER_MESSAGE],
            continueButtonText = cmsTexts[SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT],
            isInitialLoading = false
        )
    }
}
