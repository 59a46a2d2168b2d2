package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import com.raldelix.miclaro.data.repositories.fetchCmsTexts
import com.raldelix.miclaro.types.TokenGenerationErrorCodes
import com.raldelix.miclaro.ui.utils.RemoteMessageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the static labels of the SMS service-validation screen from CMS, writes them
 * into the UI state and hands the service error texts, keyed by error code, to the
 * error mapper.
 */
internal suspend fun SmsTokenViewModel.loadServiceValidationTexts() {
    // The two error texts come in the same fetch as the labels, so one CMS call serves both the
    // screen and the error mapper.
    val cachedTexts = withContext(Dispatchers.IO) {
        cmsRepository.fetchCmsTexts(
            SecuredDeviceCmsKeys.VALIDATE_VALIDATION_SUBHEADER_TEXT,
            SecuredDeviceCmsKeys.SERVICE_VALIDATION_DISCLAIMER_TEXT,
            SecuredDeviceCmsKeys.INPUT_FIELD_PLACEHOLDER_TEXT,
            SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT,
            SecuredDeviceCmsKeys.MOBILE_UNQUALIFIED_SERVICE_ERROR_TEXT,
            SecuredDeviceCmsKeys.MOBILE_INVALID_SERVICE_ERROR_TEXT,
        )
    }

    // Reloading the texts also resets isError, so an error flag from before does not survive the
    // reload.
    mutableUiState.update { state ->
        state.copy(
            validateYourServiceHeader = cachedTexts[SecuredDeviceCmsKeys.VALIDATE_VALIDATION_SUBHEADER_TEXT],
            validateServiceDisclaimer = cachedTexts[SecuredDeviceCmsKeys.SERVICE_VALIDATION_DISCLAIMER_TEXT],
            inputPlaceHolder = cachedTexts[SecuredDeviceCmsKeys.INPUT_FIELD_PLACEHOLDER_TEXT],
            continueButtonText = cachedTexts[SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT],
            isError = false,
        )
    }

    // The error texts go to the mapper, not the UI state. They are keyed by error code so a
    // service error with that code shows its CMS text. This runs after the UI update, so the
    // labels are set before the mapper has its messages.
    errorMapper.setRemoteMessages(
        mapOf(
            TokenGenerationErrorCodes.UNQUALIFIED_SERVICE.code to
                cachedTexts[SecuredDeviceCmsKeys.MOBILE_UNQUALIFIED_SERVICE_ERROR_TEXT],
            TokenGenerationErrorCodes.INVALID_SERVICE.code to
                cachedTexts[SecuredDeviceCmsKeys.MOBILE_INVALID_SERVICE_ERROR_TEXT]
        )
    )
}

/** The load as the view model starts it, passing the state that the loader updates through the view model. */
internal suspend fun SmsTokenViewModel.ServiceValidationTextsLoader(
    @Suppress("UNUSED_PARAMETER") uiState: kotlinx.coroutines.flow.MutableStateFlow<UiState>
) = loadServiceValidationTexts()

/**
 * The CMS lookup gives every requested key a text (its placeholder at worst), so no entry is
 * null; any that were would be left out, and the provider falls back to its default text.
 */
@Suppress("UNCHECKED_CAST")
private fun RemoteMessageProvider.setRemoteMessages(messages: Map<Int, String?>) =
    setRemoteMessages(messages.filterValues { it != null } as Map<Int, String>)
