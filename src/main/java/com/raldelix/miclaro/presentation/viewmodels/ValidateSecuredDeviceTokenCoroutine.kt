/*
 * Sends the typed OTP token, the service number and the calling activity to
 * validateSecuredDeviceTokenSmsUseCase. It turns the outcome into UI state and one-off navigation
 * events on eventChannel. On success, the server's success flag becomes otpState.isValid, and the
 * success screen opens only when that flag is true. An HTTP error first stores its message and
 * code, and the code then picks the next step. Expired and exhausted codes reset the OTP and open
 * their screens. Remaining attempts rewrite the message. Any other code resets the OTP and sends
 * ErrorEvent.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import com.raldelix.miclaro.data.SecuredDeviceAttemptsCodes
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.ValidateTokenBodyRequest
import navigation.screens.NavigateToCodeExhaustedScreen
import navigation.screens.NavigateToCodeExpiredScreen
import navigation.screens.ErrorEvent
import navigation.screens.NavigateToSuccessScreen
import kotlinx.coroutines.flow.update
import otp.OtpState

internal suspend fun SecuredDeviceTokenSmsViewModel.validateSecuredDeviceTokenCoroutine(
    serviceNumber: String,
    activity: Activity
) {
    // The token is read from state when the call runs; it is not passed in.
    val bodyRequest = ValidateTokenBodyRequest(
        msisdn = serviceNumber,
        value = uiState.value.otpState.token
    )

    val result = validateSecuredDeviceTokenSmsUseCase(
        SecuredDeviceRequest(
            activity = activity,
            request = bodyRequest
        )
    )

    when (result) {

        is Result.Success -> {

            mutableUiState.update {

                mutableUiState.value.copy(
                    otpState = it.otpState.copy(isValid = result.data.success),
                    isLoading = false
                )
            }

            // Reads the value just written, so false or null keeps the user here with loading
            // cleared and no event sent.
            if (uiState.value.otpState.isValid == true) {
                eventChannel.send(NavigateToSuccessScreen.INSTANCE)
            }
        }

        is Result.Error -> {

            when (val error = result.error) {

                is AppError.NetworkError.Http -> {

                    val errorMessage = error.message

                    val errorCode = error.code

                    mutableUiState.update {

                        it.copy(
                            otpState = it.otpState.copy(isValid = false),
                            errorMessage = errorMessage,
                            requestErrorCode = errorCode,
                            isLoading = false
                        )
                    }

                    // Matches on the code just stored in state, which equals error.code; the
                    // stored message and the false isValid are already in place for every branch
                    // below.
                    when (uiState.value.requestErrorCode) {

                        SecuredDeviceAttemptsCodes.CODE_EXPIRED.code -> {

                            // A fresh OtpState drops the typed token and its validity before
                            // navigation.
                            mutableUiState.update {

                                mutableUiState.value.copy(
                                    otpState = OtpState(),
                                    isLoading = false
                                )
                            }

                            eventChannel.send(NavigateToCodeExpiredScreen.INSTANCE)
                        }

                        SecuredDeviceAttemptsCodes.CODE_EXHAUSTED.code -> {

                            mutableUiState.update {

                                mutableUiState.value.copy(
                                    otpState = OtpState(),
                                    isLoading = false
                                )
                            }

                            eventChannel.send(NavigateToCodeExhaustedScreen.INSTANCE)
                        }

                        // Both this code and 400 keep the typed token and the false isValid and
                        // send no event, so the screen stays as it is with only the message
                        // changed.
                        SecuredDeviceAttemptsCodes.ATTEMPTS_REMAINING.code,
                        400 -> {

                            // Here the message carries the remaining-attempt count, so "2" becomes
                            // buildAttemptsMessage(2). A null or non-numeric message counts as
                            // 0.
                            val number = error.message?.toIntOrNull() ?: 0

                            mutableUiState.update {

                                it.copy(
                                    errorMessage = buildAttemptsMessage(number)
                                )
                            }
                        }

                        else -> {

                            // Stores the same message and code again, and also clears the OTP
                            // before ErrorEvent goes out.
                            mutableUiState.update {

                                it.copy(
                                    otpState = OtpState(),
                                    errorMessage = error.message,
                                    requestErrorCode = error.code,
                                    isLoading = false
                                )
                            }

                            eventChannel.send(ErrorEvent)
                        }
                    }
                }
                // Only HTTP failures carry a code this screen acts on; other errors change nothing.
                else -> Unit
            }
        }
    }
}
