/*
 * Reports a device as secured by running MarkDeviceAsSecuredLauncher with the
 * SecuredDeviceLogRequest payload and suspending until its callback answers. Success resumes with
 * Result.Success(UnitValue.INSTANCE). Each failure resumes once with an Http error. A 403 adds the
 * invalid-token dialog but still reaches that same resume.
 */
package com.raldelix.miclaro.domain.secureddevice

import app.core.UnitValue

import com.raldelix.miclaro.asynctask.secureddevice.MarkDeviceAsSecuredLauncher
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.gson.response.MessageError
import com.raldelix.miclaro.utilities.SessionInvalidator

import requests.SecuredDeviceLogRequest

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class MarkDeviceAsSecuredUseCase :
    SecuredDeviceUseCase<SecuredDeviceRequest<SecuredDeviceLogRequest>, UnitValue> {

    override suspend fun invoke(
        request: SecuredDeviceRequest<SecuredDeviceLogRequest>
    ): Result<UnitValue> {

        val activity = request.activity

        return suspendCancellableCoroutine { cont ->
            MarkDeviceAsSecuredLauncher(
                activity,
                request.request,
                object : SecuredDeviceTokenCallback {

                    override fun onSuccessFullResponse() {
                        cont.resume(Result.Success(UnitValue.INSTANCE))
                    }

                    override fun onFailureResponse(messageError: MessageError) {
                        // A null or non-numeric code becomes -1, and this parsed value is also the
                        // code reported in the error below.
                        val errorCode = messageError.code?.toIntOrNull() ?: -1

                        // HTTP 403 Forbidden
                        if (errorCode == 403) {
                            // There is no return here, so the 403 case falls through to the single
                            // resume below.
                            SessionInvalidator.showInvalidTokenDialog(activity)
                        }

                        // Unlike the sibling use cases, the message is errorMessage as received,
                        // with no localized fallback.
                        cont.resume(
                            Result.Error(
                                AppError.NetworkError.Http(
                                    code = errorCode,
                                    bodyOrMessage = messageError.errorMessage
                                )
                            )
                        )
                    }
                }
            )
        }
    }
}
