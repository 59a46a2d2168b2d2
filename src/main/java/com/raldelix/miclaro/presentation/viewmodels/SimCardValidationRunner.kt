/*
 * Submits the entered SIM-card OTP token for validation and turns the result into UI state and
 * one-shot events. The token is read from the current state, wrapped with the activity into a
 * request and passed to the use case. Success clears the OTP validity flag and sends the success
 * navigation event. Any error clears validity and the requested flag and stores the error message.
 * HTTP codes -1, 404 and 500 also reset the whole OTP state and send the error event. The private
 * copy overload maps the flag onto otpState.isValid.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.SimCardTokenValidationRequestBody
import navigation.screens.ErrorEvent
import navigation.screens.NavigateToSuccessScreen
import kotlinx.coroutines.flow.update
import otp.OtpState

suspend fun runSimCardValidation(viewModel: SimCardValidationViewModel, activity: Activity) {
    val secureDeviceSmsValidationRequest = SimCardTokenValidationRequestBody(
        viewModel.mutableUiState.value.otpState.token
    )
    val params = SecuredDeviceRequest(activity, secureDeviceSmsValidationRequest)
    // The token is read before this call, so edits made while it runs are not sent.
    val response = viewModel.validateSimCardUseCase.invoke(params)
    when (response) {
        is Result.Success -> {
            // On success the token and the requested flag stay as they are; only isValid becomes
            // false.
            viewModel.mutableUiState.update {
                viewModel.mutableUiState.value.copy(isOtpFlagTrue = false)
            }
            viewModel.eventChannel.send(NavigateToSuccessScreen.INSTANCE)
        }
        is Result.Error  -> {
            viewModel.mutableUiState.update { uiState ->
                viewModel.mutableUiState.value.copy(
                    isOtpFlagTrue = false,
                    otpState = uiState.otpState.copy(isRequested = false),
                    errorMessage = response.error.message
                )
            }

            val error = response.error
            // Non-HTTP errors stop after the update above, and no event is sent for them.
            if (error is AppError.NetworkError.Http) {
                val errorCode = error.code
                // These codes reset the SMS state and raise the generic error event
                if (errorCode == -1 || errorCode == 404 || errorCode == 500) {
                    // A fresh OtpState drops the entered token as well as the
                    // requested flag.
                    viewModel.mutableUiState.update {
                        viewModel.mutableUiState.value.copy(
                            otpState = OtpState(),
                            errorMessage = response.error.message,
                            isOtpFlagTrue = false
                        )
                    }
                    viewModel.eventChannel.send(ErrorEvent)
                } else {
                    // Other HTTP codes, for example 401, repeat the earlier update, so the entered
                    // token is kept and no event is sent.
                    viewModel.mutableUiState.update { uiState ->
                        viewModel.mutableUiState.value.copy(
                            isOtpFlagTrue = false,
                            otpState = uiState.otpState.copy(isRequested = false),
                            errorMessage = response.error.message
                        )
                    }
                }
            }
        }
    }
}

/**
 * The state's OTP flag as the runner writes it: the flag is read from otpState.isValid, so
 * setting it sets isValid (false marks the entered token as not valid).
 */
private fun OtpUiState.copy(
    isOtpFlagTrue: Boolean,
    otpState: OtpState = this.otpState,
    errorMessage: String? = this.errorMessage
) = copy(otpState = otpState.copy(isValid = isOtpFlagTrue), errorMessage = errorMessage)
