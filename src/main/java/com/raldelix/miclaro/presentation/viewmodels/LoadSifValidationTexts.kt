/*
 * Loads the SIF validation header, disclaimer and continue button texts from CMS on
 * Dispatchers.IO, then writes them into the SIM card view model's state and clears its loading
 * flag in a single update.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadSifValidationTexts(
    private val viewModel: SimCardViewModel
) {
    suspend operator fun invoke() {
        val contentMap = withContext(Dispatchers.IO) {
            viewModel.cmsRepository.fetchCmsContents(
                arrayOf(
                    SecuredDeviceCmsKeys.SIF_VALIDATION_HEADER_TEXT,
                    SecuredDeviceCmsKeys.SIF_VALIDATION_DISCLAIMER_TEXT,
                    SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT
                )
            )
        }
        // All three texts and isLoading = false are set in one update, so observers never see the
        // texts while loading is still on.
        viewModel.mutableUiState.update {
            it.copy(
                headerText = contentMap[SecuredDeviceCmsKeys.SIF_VALIDATION_HEADER_TEXT],
                disclaimerText = contentMap[SecuredDeviceCmsKeys.SIF_VALIDATION_DISCLAIMER_TEXT],
                continueButtonText = contentMap[SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT],
                isLoading = false
            )
        }
    }
}
