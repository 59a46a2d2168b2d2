/*
 * Posts an empty JSON body to the service-fix diagnose endpoint for one customer and phone number
 * on a background thread, then turns the HTTP outcome into a Result for the callback on the UI
 * thread. The activity is held weakly, and both stages give up quietly once it has been collected,
 * so the callback may never fire. A 403 shows the invalid-token dialog instead of calling back. A
 * 200 is parsed into a DiagnoseResponse with custom Gson adapters and mapped to the domain model.
 */
package com.raldelix.miclaro.asynctask.outagereport

import android.app.Activity
import android.os.AsyncTask
import app.dtos.DiagnoseResponse
import app.dtos.DiagnoseResponseAdapter
import app.dtos.FinishResponse
import app.dtos.FinishResponseAdapter
import app.dtos.ReportDto
import app.dtos.ReportDtoAdapter
import app.dtos.ServiceFixResponse
import app.dtos.ServiceFixResponseAdapter
import app.dtos.SpeedInfoDto
import app.dtos.SpeedInfoDtoAdapter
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
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

internal class CreateDiagnoseTask {

    internal class Task(activity: Activity, private val customerId: String, private val msisdn: String, private val callback: ResultCallback) :
        AsyncTask<Void?, Void?, ApiResponse?>() {

        /**
         * Weak, so a pending request does not keep a closed screen in memory.
         */
        private val activityWeakReference: WeakReference<Activity>

        init {
            activityWeakReference = WeakReference(activity)
        }

        override fun doInBackground(vararg params: Void?): ApiResponse? {
            val activity = activityWeakReference.get() ?: return null

            // With msisdn 123 the path ends in /v2/outage/diagnose/service-fix/123, appended to
            // the customer-specific prefix.
            val detailedUrl = (String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                    + "/v2/outage/diagnose/service-fix/"
                    + msisdn)

            val accessToken = Tokens.getAccessToken(activity)

            val apiRequest = ApiRequest(activityWeakReference.get(), accessToken, detailedUrl,
                    "POST", "{}", null, null, false)

            val response = ApiClient.performHttpRequest2(apiRequest)
            return response
        }

        override fun onPostExecute(response: ApiResponse?) {
            super.onPostExecute(response)

            val activity = activityWeakReference.get() ?: return

            // The registered adapters make Gson build these DTO types, including nested ones,
            // through the custom adapters instead of by reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(DiagnoseResponse::class.java, DiagnoseResponseAdapter())
                .registerTypeAdapter(ReportDto::class.java, ReportDtoAdapter())
                .registerTypeAdapter(FinishResponse::class.java, FinishResponseAdapter())
                .registerTypeAdapter(ServiceFixResponse::class.java, ServiceFixResponseAdapter())
                .registerTypeAdapter(SpeedInfoDto::class.java, SpeedInfoDtoAdapter())
                .create()
            when {
                null == response -> {
                    callback.onResult(Result.Error(AppError.NetworkError.Unknown))
                    return
                }

                // For a 403 the caller gets no Result at all, only the dialog.
                response.responseCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    SessionInvalidator.showInvalidTokenDialog(activity)
                    return
                }

                response.responseCode == HttpURLConnection.HTTP_NOT_FOUND -> {
                    callback.onResult(Result.Error(AppError.NetworkError.NotFound))
                    return
                }

                response.responseCode == HttpURLConnection.HTTP_OK -> {
                    val jsonString = response.responseContent.toString()
                    // Any exception while parsing or mapping is recorded to Crashlytics and
                    // reported as AppError.Unknown, so a malformed 200 body does not crash the UI
                    // thread.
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
                    // Other codes become an Http error carrying the code and the server's message.
                    // For example, a 500 with no messageError gives Http(500, "").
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
