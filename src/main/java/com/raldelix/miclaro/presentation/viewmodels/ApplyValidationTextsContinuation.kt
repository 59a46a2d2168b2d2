/*
 * Loads the secured-device SMS validation texts from the CMS on the IO dispatcher and copies them
 * into the view model's UI state in one update. The update fills the countdown text's time
 * placeholder with the current timer value and turns off the initial-loading flag. Any key missing
 * from the fetched map leaves its field null.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.SecuredDeviceCmsKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ApplyValidationTextsContinuation(private val viewModel: SecuredDeviceTokenSmsViewModel) {
    suspend operator fun invoke() {
        // The whole map is fetched before the state update runs, so every text field changes in
        // one emission rather than one at a time.
        val texts = withContext(Dispatchers.IO) {
            FetchSecuredDeviceCmsTextsContinuation(viewModel)()
        }
        viewModel.mutableUiState.update { current ->
            current.copy(
                serviceValidationDisclaimer = texts[SecuredDeviceCmsKeys.MOBILE_SERVICE_VALIDATION_DISCLAIMER_TEXT],
                resendCodeButtonText = texts[SecuredDeviceCmsKeys.RESEND_CODE_TEXT],
                counterInformativeMessage = texts[SecuredDeviceCmsKeys.COUNTDOWN_INFORMATIVE_TEXT]
                    ?.replace(viewModel.context.getString(R.string.placeholder_time), current.countDownTimer.toString()),
                codeExhaustedDisclaimerMessage = texts[SecuredDeviceCmsKeys.ATTEMPTS_EXHAUSTED_TEXT],
                codeExhaustedHeaderMessage = texts[SecuredDeviceCmsKeys.ATTEMPTS_ALLOWED_REACHED_TEXT],
                codeExpiredHeaderMessage = texts[SecuredDeviceCmsKeys.ATTEMPTS_EXPIRED_TEXT],
                codeExpiredDisclaimerMessage = texts[SecuredDeviceCmsKeys.CODE_EXPIRED_MESSAGE_TEXT],
                sendNewCode = texts[SecuredDeviceCmsKeys.SEND_NEW_CODE_BUTTON_TEXT],
                cancelButtonText = texts[SecuredDeviceCmsKeys.CANCEL_BUTTON_TEXT],
                subHeaderText = texts[SecuredDeviceCmsKeys.VALIDATE_VALIDATION_SUBHEADER_TEXT],
                continueButtonText = texts[SecuredDeviceCmsKeys.CONTINUE_BUTTON_TEXT],
                isInitialLoading = false,
            )
        }
    }
}
