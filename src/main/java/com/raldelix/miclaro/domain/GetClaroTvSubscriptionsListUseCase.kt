/*
 * Loads the session's Claro TV subscriptions as a list parsed from a JSON array and wraps them in
 * a UseCaseResult. invoke checks connectivity first and returns NO_INTERNET when offline.
 * Otherwise getSubscriptions suspends until TaskLauncher's callback resumes it with the parsed
 * list or with an exception. Failures travel as Throwables, and invoke compares each message
 * against a fixed string to choose the error type.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.users.ClaroTvSubscription
import com.raldelix.miclaro.networking.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetClaroTvSubscriptionsListUseCase(
    private val context: Context
) : KUseCase<UseCaseResult<ArrayList<ClaroTvSubscription>>> {

    private val checkInternetConnectionUseCase = CheckInternetConnectionUseCase(context)

    private suspend fun getSubscriptions(): ArrayList<ClaroTvSubscription> = suspendCancellableCoroutine {
        TaskLauncher(
            context,
            object : GenericTaskCallback {

                override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {

                    // TypeToken keeps the generic ArrayList<ClaroTvSubscription> type, which a
                    // plain class reference would lose to erasure, so Gson builds subscription
                    // objects rather than generic maps.
                    val type = object : TypeToken<ArrayList<ClaroTvSubscription>>() {}.type
                    try {
                        val gsonSubpackageDetail = Gson()
                        val subscriptions = gsonSubpackageDetail.fromJson<ArrayList<ClaroTvSubscription>>(httpResponse.responseContent as String, type)
                        it.resume(subscriptions)
                    } catch (jse: JsonSyntaxException) {
                        it.resumeWithException(jse)
                    }
                }

                // A 403 response is tagged INVALID_SESSION, and any other code, such as 500, is
                // tagged SERVER_ERROR; invoke relies on these exact message strings.
                override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
                    if (HttpURLConnection.HTTP_FORBIDDEN == httpResponse.responseCode) {
                        it.resumeWithException(Throwable("INVALID_SESSION"))
                    } else {
                        it.resumeWithException(Throwable("SERVER_ERROR"))
                    }
                }
            }
        )
    }

    override suspend fun invoke(): UseCaseResult<ArrayList<ClaroTvSubscription>> {
        return try {
            val isConnected = checkInternetConnectionUseCase()
            if (isConnected) {
                val suscriptions = getSubscriptions()
                UseCaseResult.Success(suscriptions)
            } else {
                val error = UseCaseResult.Error(UseCaseErrorTypes.NO_INTERNET)
                error
            }
        } catch (e: Throwable) {
            if (e.message == "INVALID_SESSION") {
                val error = UseCaseResult.Error(UseCaseErrorTypes.INVALID_SESSION)
                error
            } else {
                val error = UseCaseResult.Error(UseCaseErrorTypes.SERVER_ERROR)
                error
            }
        }
    }
}
