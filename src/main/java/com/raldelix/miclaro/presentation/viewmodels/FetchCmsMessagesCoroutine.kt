/*
 * Asks the repository held by the given LoadCmsViewModel for two CMS entries, the
 * transaction-successful header message and the continue button text, in one suspending call.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys

class FetchCmsMessagesCoroutine(
    private val viewModel: LoadCmsViewModel
) {
    suspend fun fetch() =
        viewModel.cmsRepository.fetchCmsContents(
            SecuredDeviceCmsKeys.TRANSACTION_SUCCESSFUL_HEADER_MESSAGE,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT
        )

}
