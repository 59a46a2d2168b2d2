/*
 * Fetches the current state of a diagnose task with a GET in the background and hands a mapped
 * DiagnoseResponse or an error to the callback on the UI thread. Parsing uses a plain Gson
 * instance, without the type adapters CreateDiagnoseTask registers for the same DiagnoseResponse
 * type. There is no separate 404 branch, so a 404 arrives as an Http error. A 403 shows the
 * invalid-token dialog with no callback, and a collected activity skips the callback too.
 */
package com.raldelix.miclaro.asynctask.outagereport

import android.app.Activity
import android.os.AsyncTask
import app.dtos.DiagnoseResponse
import com.raldelix.miclaro.asynctask.ResultCallback
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

internal class GetDiagnoseStatusTask {

    internal class Task(activity: Activity, private val customerId: String, private val taskId: String, private val callback: ResultCallback) :
        AsyncTask<Void?, Void?, ApiResponse?>() {

        private val activityWeakReference: WeakReference<Activity>

        init {
            activityWeakReference = WeakReference(activity)
        }

        override fun doInBackground(vararg params: Void?): ApiResponse? {
            // With taskId abc the path ends in /v2/outage/diagnose/service-fix/abc/status.
            val detailedUrl = (String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                    + "/v2/outage/diagnose/service-fix/"
                    + taskId
                    + "/status")

            val accessToken =
                Tokens.getAccessToken(activityWeakReference.get())

            // Sent as a GET with a null body, unlike the POST tasks, which send "{}".
            val apiRequest = ApiRequest(activityWeakReference.get(), accessToken, detailedUrl,
                    "GET", null, null, null, false)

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

                response.responseCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    SessionInvalidator.showInvalidTokenDialog(activity)
                    return
                }

                response.responseCode == HttpURLConnection.HTTP_OK -> {
                    val jsonString = response.responseContent.toString()
                    val gson = Gson()
                    // Parse or mapping failures are recorded to Crashlytics and turned into
                    // AppError.Unknown instead of crashing onPostExecute.
                    return try {
                        val dto = gson.fromJson(jsonString, DiagnoseResponse::class.java)
                        callback.onResult(Result.Success(dto.mapToDomain()))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        callback.onResult(
                            Result.Error(AppError.Unknown)
                        )
                    }
                }
                else -> {
                    // Every other code, 404 included, becomes Http(code, message). For example, a
                    // 404 without messageError gives Http(404, "").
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
