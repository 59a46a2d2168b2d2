/*
 * Wraps the callback-based SMS token validation launcher in a suspend call that returns a Result.
 * invoke suspends through suspendCancellableCoroutine and builds
 * ValidateSecuredDeviceTokenSmsLauncher from the request's activity and body, passing an anonymous
 * callback. The coroutine continues only when that callback resumes the continuation, and each
 * path resumes it once. A success passes the response through unchanged. Failures are mapped by
 * HTTP status and the server's error payload into AppError.NetworkError.Http, whose code can hold
 * an attempts code rather than a status and whose message can hold a remaining-attempt count
 * rather than text.
 */
package com.raldelix.miclaro.domain.secureddevice

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.secureddevice.ValidateSecuredDeviceTokenSmsLauncher
import com.raldelix.miclaro.data.SecuredDeviceAttemptsCodes
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.ValidateSecuredDeviceSmsTokenResponse
import com.raldelix.miclaro.entities.secureddevice.ValidateTokenBodyRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ValidateSecuredDeviceTokenSmsUseCase : SecuredDeviceUseCase<SecuredDeviceRequest<ValidateTokenBodyRequest>, ValidateSecuredDeviceSmsTokenResponse> {
    override suspend operator fun invoke(request: SecuredDeviceRequest<ValidateTokenBodyRequest>): Result<ValidateSecuredDeviceSmsTokenResponse> {
        // No cancellation handler is registered here, so the continuation stays open until the
        // callback fires; resuming it a second time would throw IllegalStateException.
        return suspendCancellableCoroutine { cont ->
            ValidateSecuredDeviceTokenSmsLauncher(
                request.activity,
                request.request,
                object : SecuredDeviceSmsTokenCallback {
                    override fun onFailureResponse(httpResponse: ApiResponse) {
                        // When no error payload is present, the status code is ignored and the
                        // generic -1 error is returned, so a 403 in that case never shows the
                        // session dialog.
                        if (httpResponse.messageError != null) {
                            when (httpResponse.responseCode) {
                                400 -> {
                                    // An expired token is reported with the server's own error
                                    // code and a localized expired-token message, and no
                                    // remaining-attempt count.
                                    if (httpResponse.messageError.errorCode == SecuredDeviceAttemptsCodes.CODE_EXPIRED.code) {
                                        cont.resume(
                                            Result.Error(
                                                AppError.NetworkError.Http(
                                                    httpResponse.messageError.errorCode,
                                                    request.activity.getString(R.string.expired_token)
                                                )
                                            )
                                        )
                                        // The return is required: without it, execution would fall
                                        // through to the attempts mapping and resume the
                                        // continuation a second time.
                                        return
                                    }

                                    // For example, remainingAttempts 0 gives the exhausted code,
                                    // and remainingAttempts 2 gives the attempts-remaining code
                                    // with the message "2" for the caller to display.
                                    val errorCode = if (httpResponse.messageError.remainingAttempts == 0) {
                                        SecuredDeviceAttemptsCodes.CODE_EXHAUSTED.code
                                    } else {
                                        SecuredDeviceAttemptsCodes.ATTEMPTS_REMAINING.code
                                    }
                                    cont.resume(
                                        Result.Error(
                                            AppError.NetworkError.Http(
                                                errorCode,
                                                httpResponse.messageError.remainingAttempts.toString()
                                            )
                                        )
                                    )
                                    return
                                }

                                // For 500 and 404 the HTTP status itself becomes the error code,
                                // paired with the generic localized message.
                                500,
                                404,
                                -> {
                                    cont.resume(
                                        Result.Error(
                                            AppError.NetworkError.Http(
                                                httpResponse.responseCode,
                                                request.activity.getString(R.string.unexpected_error_message)
                                            )
                                        )
                                    )
                                    return
                                }

                                403 -> {
                                    // The invalid-session dialog is shown before resuming, so the
                                    // caller receives the error after the dialog has been
                                    // requested on the activity.
                                    SessionInvalidator.showInvalidTokenDialog(request.activity)
                                    cont.resume(
                                        Result.Error(
                                            AppError.NetworkError.Http(
                                                httpResponse.responseCode,
                                                request.activity.getString(R.string.unexpected_error_message)
                                            )
                                        )
                                    )
                                    return
                                }

                                else -> {
                                    // Any other status collapses to code -1, so callers cannot
                                    // tell these statuses apart.
                                    cont.resume(
                                        Result.Error(
                                            AppError.NetworkError.Http(
                                                -1,
                                                request.activity.getString(R.string.unexpected_error_message)
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            cont.resume(
                                Result.Error(
                                    AppError.NetworkError.Http(
                                        -1,
                                        request.activity.getString(R.string.unexpected_error_message)
                                    )
                                )
                            )
                        }
                    }

                    // The response object is returned unchanged, with no checks on its contents.
                    override fun onSuccessFullResponse(validateSecuredDeviceSmsTokenResponse: ValidateSecuredDeviceSmsTokenResponse) {
                        cont.resume(Result.Success(validateSecuredDeviceSmsTokenResponse))
                    }

                })
        }
    }
}
