/*
 * Wraps the callback-based SIM card validation launcher in a suspend call that returns a Result.
 * invoke suspends with suspendCancellableCoroutine, builds ValidateSimCardLauncher from the
 * activity and body, and lets the anonymous callback resume the continuation once. A success
 * returns the response as it is. Failures are grouped by HTTP status alone, and unlike the SMS
 * token flow there is no attempts mapping.
 */
package com.raldelix.miclaro.domain.secureddevice

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.secureddevice.ValidateSimCardLauncher
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.SimCardTokenValidationRequestBody
import com.raldelix.miclaro.entities.secureddevice.SimCardValidationResponse
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ValidateSimCardUseCase : SecuredDeviceUseCase<SecuredDeviceRequest<SimCardTokenValidationRequestBody>, SimCardValidationResponse> {
    override suspend operator fun invoke(request: SecuredDeviceRequest<SimCardTokenValidationRequestBody>): Result<SimCardValidationResponse> {
        // The continuation has no cancellation handler, so it resumes only when the launcher
        // invokes one of the callback methods.
        return suspendCancellableCoroutine { cont ->
            ValidateSimCardLauncher(
                request.activity,
                request.request,
                object : SimCardValidationCallBack {
                    override fun onFailureResponse(httpResponse: ApiResponse) {
                        when (httpResponse.responseCode) {
                            // A 400 keeps the server's error code and prefers the server's
                            // responseMessage, falling back to the localized generic message when
                            // that field is null.
                            400 -> {
                                cont.resume(
                                    Result.Error(
                                        AppError.NetworkError.Http(
                                            httpResponse.messageError.errorCode,
                                            httpResponse.messageError.responseMessage
                                                ?: request.activity.getString(R.string.unexpected_error_message)
                                        )
                                    )
                                )
                            }

                            // 500 and 404 report the HTTP status as the code, together with the
                            // generic message.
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
                            }

                            // A 403 shows the invalid-token dialog whatever the payload contains,
                            // then resumes with the status and the generic message.
                            403 -> {
                                SessionInvalidator.showInvalidTokenDialog(request.activity)
                                cont.resume(
                                    Result.Error(
                                        AppError.NetworkError.Http(
                                            httpResponse.responseCode,
                                            request.activity.getString(R.string.unexpected_error_message)
                                        )
                                    )
                                )
                            }

                            else -> {
                                // Every unlisted status, 401 for example, is reduced to code -1
                                // with the generic message.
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
                    }

                    // The success path forwards the parsed response unchanged.
                    override fun onSuccessFullResponse(simCardValidationResponse: SimCardValidationResponse) {
                        cont.resume(Result.Success(simCardValidationResponse))
                    }
                }
            )
        }
    }
}
