package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.data.repositories.fetchCmsContents

/** The secured device error dialog's texts: the generic error message and its two buttons. */
internal suspend fun LoadCmsTextsCoroutine(cmsRepository: RepositoryContract) =
    cmsRepository.fetchCmsContents(
        SecuredDeviceCmsKeys.GENERIC_ERROR_TEXT,
        SecuredDeviceCmsKeys.RETRY_BUTTON_TEXT,
        SecuredDeviceCmsKeys.CANCEL_BUTTON_TEXT
    )

/** The success screen's header and continue button texts, in one repository call. */
internal suspend fun LoadCmsTextsBlock(viewModel: LoadCmsViewModel) =
    FetchCmsMessagesCoroutine(viewModel).fetch()

/** The success screen's text load, under the name its view model's init uses. */
internal suspend fun LoadCmsTextsContinuation(viewModel: LoadCmsViewModel) = loadCmsTexts(viewModel)

/**
 * The success screen's state built from a CMS lookup: the success header and continue button
 * texts taken from [cmsTexts]; an [errorMessage] takes the header's place.
 */
internal fun TransactionHeaderState(
    securedDeviceLogRequest: requests.SecuredDeviceLogRequest?,
    cmsTexts: Map<cms.CmsKey, String>?,
    isInitialLoading: Boolean,
    errorMessage: String?
) = TransactionHeaderState(
    transactionHeaderMessage = errorMessage
        ?: cmsTexts?.get(SecuredDeviceCmsKeys.TRANSACTION_SUCCESSFUL_HEADER_MESSAGE),
    continueButtonText = cmsTexts?.get(SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT),
    isInitialLoading = isInitialLoading,
    securedDeviceLogRequest = securedDeviceLogRequest
)
