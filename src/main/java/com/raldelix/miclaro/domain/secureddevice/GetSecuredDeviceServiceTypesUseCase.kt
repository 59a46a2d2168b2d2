/*
 * Fetches the secured-device service types as a suspending call by wrapping
 * GetSecuredDeviceServiceTypesLauncher and its callback in suspendCancellableCoroutine. invoke
 * takes only an Activity. That Activity is the launcher's context, the source of the fallback
 * error text and the host of the invalid-token dialog. The list from the success callback comes
 * back unchanged in Result.Success. Any failure becomes an Http error with the response's status
 * code and the generic unexpected-error text, and a 403 also shows the dialog.
 */
package com.raldelix.miclaro.domain.secureddevice

import android.app.Activity

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.secureddevice.GetSecuredDeviceServiceTypesLauncher
import com.raldelix.miclaro.domain.SecuredDeviceUseCase
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceServiceType
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class GetSecuredDeviceServiceTypesUseCase :
    SecuredDeviceUseCase<Activity, List<SecuredDeviceServiceType>> {

    override suspend fun invoke(
        activity: Activity
    ): Result<List<SecuredDeviceServiceType>> {

        return suspendCancellableCoroutine { cont ->
            GetSecuredDeviceServiceTypesLauncher(
                activity,
                object : GetSecuredDeviceServiceTypesCallback {
                    override fun onSuccessFullResponse(
                        serviceTypes: List<SecuredDeviceServiceType>
                    ) {
                        cont.resume(
                            Result.Success(serviceTypes)
                        )
                    }

                    // The status comes straight from ApiResponse.responseCode, so there is no
                    // string parsing or -1 default as in the MessageError-based use cases.
                    override fun onFailureResponse(httpResponse: ApiResponse) {

                        // HTTP 403 Forbidden
                        if (httpResponse.responseCode == 403) {
                            SessionInvalidator.showInvalidTokenDialog(activity)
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
                            // Without this return, the resume below would run a second time on the
                            // same continuation and throw.
                            return
                        }

                        // Every other status uses the same shape without the dialog: for example,
                        // a 500 yields Http(500, unexpected text), and the server's body is never
                        // used.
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
                }
            )
        }
    }
}
