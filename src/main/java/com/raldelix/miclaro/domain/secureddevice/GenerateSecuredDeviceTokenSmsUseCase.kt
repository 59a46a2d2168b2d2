/*
 * Turns the callback-based SMS token launcher into a suspending call that yields
 * Result<UnitValue>. invoke splits the request into its Activity and payload, starts
 * GenerateSecuredDeviceSmsTokenLauncher inside suspendCancellableCoroutine, and resumes the
 * coroutine from whichever callback fires. Success becomes Result.Success with UnitValue.INSTANCE.
 * Failure becomes an Http error, and a 403 code first shows the invalid-token dialog on the
 * Activity.
 */
package com.raldelix.miclaro.domain.secureddevice

import app.core.UnitValue

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.secureddevice.GenerateSecuredDeviceSmsTokenLauncher
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.gson.response.MessageError
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceTokenGenerationRequest
import com.raldelix.miclaro.utilities.SessionInvalidator

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class GenerateSecuredDeviceTokenSmsUseCase :
    SecuredDeviceUseCase<SecuredDeviceRequest<SecuredDeviceTokenGenerationRequest>, UnitValue> {

    override suspend fun invoke(
        request: SecuredDeviceRequest<SecuredDeviceTokenGenerationRequest>
    ): Result<UnitValue> {
        // Destructuring follows SecuredDeviceRequest's property order: activity first, then
        // request.
        val (activity, payload) = request

        return suspendCancellableCoroutine { cont ->
            GenerateSecuredDeviceSmsTokenLauncher(
                activity,
                payload,
                object : SecuredDeviceTokenCallback {

                    override fun onSuccessFullResponse() {
                        cont.resume(Result.Success(UnitValue.INSTANCE))
                    }

                    override fun onFailureResponse(messageError: MessageError) {
                        // The code arrives as a string, so a null or non-numeric value such as
                        // "abc" falls back to -1 and never matches 403.
                        val code = messageError.code?.toIntOrNull() ?: -1

                        // HTTP 403 Forbidden
                        if (code == 403) {
                            SessionInvalidator.showInvalidTokenDialog(activity)
                            cont.resume(
                                Result.Error(
                                    AppError.NetworkError.Http(
                                        code = messageError.responseCode,
                                        bodyOrMessage = messageError.responseMessage
                                            ?: activity.getString(R.string.unexpected_error_message)
                                    )
                                )
                            )
                            // Returning here keeps the shared resume below from running as well,
                            // because resuming the continuation twice throws
                            // IllegalStateException.
                            return
                        }

                        // Failures other than 403 get the same error shape without the dialog. The
                        // reported code is responseCode, not the parsed code above, and a null
                        // responseMessage falls back to the localized unexpected_error_message.
                        cont.resume(
                            Result.Error(
                                AppError.NetworkError.Http(
                                    code = messageError.responseCode,
                                    bodyOrMessage = messageError.responseMessage
                                        ?: activity.getString(R.string.unexpected_error_message)
                                )
                            )
                        )
                    }
                }
            )
        }
    }
}
