/*
 * Tells the server to finish the diagnose flow for a task id by posting an empty JSON body in the
 * background, then reports the outcome to the callback on the UI thread. Success carries no data,
 * only UnitValue.INSTANCE, while failures are mapped as in CreateDiagnoseTask. The activity is
 * held weakly, and a collected activity ends either stage without a callback.
 */
package com.raldelix.miclaro.asynctask.outagereport

import android.app.Activity
import android.os.AsyncTask
import app.core.UnitValue
import com.raldelix.miclaro.asynctask.ResultCallback
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

internal class FinishDiagnoseTask {

    internal class Task(activity: Activity, private val customerId: String, private val taskId: String, private val callback: ResultCallback) :
        AsyncTask<Void?, Void?, ApiResponse?>() {

        private val activityWeakReference: WeakReference<Activity>

        init {
            activityWeakReference = WeakReference(activity)
        }

        override fun doInBackground(vararg params: Void?): ApiResponse? {
            val activity = activityWeakReference.get() ?: return null

            // With taskId abc the path ends in /v2/outage/diagnose/service-fix/abc/finish-flow.
            val detailedUrl = (String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                    + "/v2/outage/diagnose/service-fix/"
                    + taskId
                    + "/finish-flow")

            val accessToken = Tokens.getAccessToken(activity)

            val apiRequest = ApiRequest(activityWeakReference.get(), accessToken, detailedUrl,
                    "POST", "{}", null, null, false)

            val response = ApiClient.performHttpRequest2(apiRequest)
            return response
        }

        override fun onPostExecute(response: ApiResponse?) {
            super.onPostExecute(response)

            val activity = activityWeakReference.get() ?: return

            when {
                null == response -> {
                    callback.onResult(Result.Error(AppError.NetworkError.Unknown))
                    return
                }

                // A 403 shows the invalid-token dialog and delivers no Result.
                response.responseCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    SessionInvalidator.showInvalidTokenDialog(activity)
                    return
                }

                response.responseCode == HttpURLConnection.HTTP_NOT_FOUND -> {
                    callback.onResult(Result.Error(AppError.NetworkError.NotFound))
                    return
                }

                // The response body is not read; a 200 alone counts as success.
                response.responseCode == HttpURLConnection.HTTP_OK -> {
                    return callback.onResult(Result.Success(UnitValue.INSTANCE))
                }
                else -> {
                    // Missing error details collapse to an empty message. For example, a 409
                    // without messageError becomes Http(409, "").
                    val detailErrorMessage: String =
                        response.messageError?.errorMessage ?: ""

                    callback.onResult(
                        Result.Error(
                            AppError.NetworkError.Http(
                                response.responseCode,
                                detailErrorMessage
                            )
                        )
                    )

                    return
                }
            }
        }
    }
}
