/*
 * Fetches the secured-device confirmation texts from CMS off the main thread and writes them into
 * the UI state of SecuredDeviceViewModel2, which ends its initial loading phase.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadSecuredDeviceTexts(
    private val viewModel: SecuredDeviceViewModel2
) {
    suspend operator fun invoke() {
        // The fetch runs on Dispatchers.IO; the state update below resumes in the caller's context
        // after the fetch returns.
        val contentMap = withContext(Dispatchers.IO) {
            viewModel.cmsRepository.fetchCmsContents(
                arrayOf(
                    SecuredDeviceCmsKeys.SECURED_DEVICE_TEXT,
                    SecuredDeviceCmsKeys.DEVICE_SAVED_SUCCESSFULLY_HEADER_TEXT,
                    SecuredDeviceCmsKeys.FINISH_BUTTON_TEXT
                )
            )
        }
        // Each field takes its lookup result directly, with no fallback text.
        viewModel.mutableUiState.update {
            it.copy(
                titleText = contentMap[SecuredDeviceCmsKeys.SECURED_DEVICE_TEXT],
                transactionHeaderMessage = contentMap[
                    SecuredDeviceCmsKeys.DEVICE_SAVED_SUCCESSFULLY_HEADER_TEXT
                ],
                finishButtonText = contentMap[SecuredDeviceCmsKeys.FINISH_BUTTON_TEXT],
                isInitialLoading = false
            )
        }
    }
}
