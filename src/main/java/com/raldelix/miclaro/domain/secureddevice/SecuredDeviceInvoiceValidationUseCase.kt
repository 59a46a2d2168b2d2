/*
 * Validates an invoice for a secured device by turning SecuredDeviceInvoiceValidationLauncher's
 * callbacks into a suspending call that returns Result<ApiResponse>. A successful response is
 * handed back whole, so callers read its contents from the ApiResponse. On failure, the handler
 * first requires a messageError, then picks the error by HTTP status. A 400 surfaces the server's
 * error code and message, 404 and 500 report the status with generic text, and other codes report
 * -1. A 403 shows the invalid-token dialog.
 */
package com.raldelix.miclaro.domain.secureddevice

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.secureddevice.SecuredDeviceInvoiceValidationLauncher
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceInvoiceValidationRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class SecuredDeviceInvoiceValidationUseCase :
    SecuredDeviceUseCase<
            SecuredDeviceRequest<SecuredDeviceInvoiceValidationRequest>,
            ApiResponse
            > {

    override suspend fun invoke(
        request: SecuredDeviceRequest<SecuredDeviceInvoiceValidationRequest>
    ): Result<ApiResponse> {

        // Destructuring follows SecuredDeviceRequest's property order: activity first, then the
        // validation payload.
        val (activity, payload) = request

        return suspendCancellableCoroutine { cont ->
            SecuredDeviceInvoiceValidationLauncher(
                activity,
                payload,
                object : SecuredDeviceInvoiceValidationCallback {

                    // The whole ApiResponse is returned rather than a parsed body.
                    override fun onSuccessfulResponse(
                        httpResponse: ApiResponse
                    ) {
                        cont.resume(
                            Result.Success(httpResponse)
                        )
                    }

                    override fun onFailureResponse(
                        httpResponse: ApiResponse
                    ) {
                        val error = httpResponse.messageError

                        // When messageError is absent, the status is ignored entirely: even a 400
                        // with no messageError reports code -1 and the generic text.
                        if (error == null) {
                            cont.resume(
                                Result.Error(
                                    AppError.NetworkError.Http(
                                        code = -1,
                                        bodyOrMessage = activity.getString(
                                            R.string.unexpected_error_message
                                        )
                                    )
                                )
                            )
                            // This return keeps execution out of the when below, which would
                            // otherwise resume the continuation a second time.
                            return
                        }

                        // Branches are chosen by HTTP status, but the code each one reports
                        // differs, as the branches below show.
                        when (httpResponse.responseCode) {
                            // Only 400 uses the server's error: the code comes from
                            // error.errorCode, not the HTTP status, so a 400 whose messageError
                            // has errorCode 12 yields Http(code = 12). A null responseMessage
                            // falls back to the localized text.
                            400 -> {
                                cont.resume(
                                    Result.Error(
                                        AppError.NetworkError.Http(
                                            code = error.errorCode,
                                            bodyOrMessage = error.responseMessage
                                                ?: activity.getString(
                                                    R.string.unexpected_error_message
                                                )
                                        )
                                    )
                                )
                            }

                            // Both statuses share one branch and keep the HTTP status as the code;
                            // for example, a 404 gives Http(404, unexpected text).
                            404,
                            500 -> {
                                cont.resume(
                                    Result.Error(
                                        AppError.NetworkError.Http(
                                            code = httpResponse.responseCode,
                                            bodyOrMessage = activity.getString(
                                                R.string.unexpected_error_message
                                            )
                                        )
                                    )
                                )
                            }

                            // HTTP 403 Forbidden
                            403 -> {
                                // This path shows the dialog on the Activity and resumes nothing
                                // here.
                                SessionInvalidator.showInvalidTokenDialog(activity)
                            }

                            else -> {
                                // Any other status, such as 401 or 502, is reported with code -1,
                                // so callers can't tell it apart from the missing-messageError
                                // case by code alone.
                                cont.resume(
                                    Result.Error(
                                        AppError.NetworkError.Http(
                                            code = -1,
                                            bodyOrMessage = activity.getString(
                                                R.string.unexpected_error_message
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
