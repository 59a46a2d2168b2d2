/*
 * Loads the user's registered services over the network by turning a callback-driven controller
 * into a suspend call. invoke first checks connectivity, then suspends in getSubscriptions until
 * the callback resumes it with a SubscriptionResult, which is mapped to a UseCaseResult, with HTTP
 * errors classified by handleErrors. The callback's storeValueInCache writes the raw response to
 * the cache and, when the flag is set, into the session's UserData. Exceptions are printed and
 * reported as SERVER_ERROR.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask
import com.raldelix.miclaro.asynctask.ListTaskCallback
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.google.gson.Gson
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.networking.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GetUserSubscriptionsUseCase(private val context: Context): KUseCase<UseCaseResult<ArrayList<Subscriptions>>> {

    /**
     * Built once per use case and reused on every invoke.
     */
    private val checkInternetConnectionUseCase = CheckInternetConnectionUseCase(context)

    /**
     * Runs the callback-based subscriptions task and suspends until it reports a result; with
     * [storesSessionServices] the loaded services also replace the session's stored ones.
     */
    private suspend fun getSubscriptions(storesSessionServices: Boolean): SubscriptionResult = suspendCancellableCoroutine { continuation ->
        val callback = object: ListTaskCallback {
            override fun onStartLoadingAnimation() {}

            override fun onTaskCompletedSuccessfully(subscriptions: ArrayList<*>) {
                // Elements that are not Subscriptions are dropped, so a list of three items with
                // one of another type yields two services.
                continuation.resume(SubscriptionResult.Success(ArrayList(subscriptions.filterIsInstance<Subscriptions>())))
            }

            override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
                continuation.resume(SubscriptionResult.Error(httpResponse))
            }

            // The raw value always goes to the cache. With the flag set it is also parsed as
            // UserData, and only its subscriptions replace the session's, which are then written
            // back to shared preferences.
            override fun storeValueInCache(value: String) {
                CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, value)
                if (storesSessionServices) {
                    UserData.getInstance(context).setSubscriptions(Gson().fromJson(value, UserData::class.java).subscriptions)
                    UserData.updateUserDataInSharedPreferences(context)
                }
            }

            override fun onDismissLoadingAnimation() {}
        }

        // The coroutine stays suspended until one of the two completion callbacks resumes it.
        // Cancelling the caller ends the wait.
        GetUserSubscriptionsController(
            context,
            GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED,
            false,
            true,
            callback
        )
    }

    /**
     * Only 403 means an invalid session. Any other code, such as 404 or 500, maps to SERVER_ERROR.
     */
    private fun handleErrors(response: ApiResponse): UseCaseErrorTypes {
        if(response.responseCode == 403){
            return UseCaseErrorTypes.INVALID_SESSION
        }

        return UseCaseErrorTypes.SERVER_ERROR
    }

    /**
     * The plain call leaves the session's stored services untouched.
     */
    override suspend fun invoke(): UseCaseResult<ArrayList<Subscriptions>> = invoke(false)

    /** The load that follows a change of lines passes true: see [getSubscriptions]. */
    suspend fun invoke(storesSessionServices: Boolean): UseCaseResult<ArrayList<Subscriptions>> {
        try {
            // Without a connection no request is made.
            if(!checkInternetConnectionUseCase()){
                return UseCaseResult.Error(UseCaseErrorTypes.NO_INTERNET)
            }

            return when(val result = getSubscriptions(storesSessionServices)){
                is SubscriptionResult.Error -> UseCaseResult.Error(handleErrors(result.httpResponse))
                is SubscriptionResult.Success -> UseCaseResult.Success(result.subscriptions)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return UseCaseResult.Error(UseCaseErrorTypes.SERVER_ERROR)
        }
    }
}
