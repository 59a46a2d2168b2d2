/*
 * Turns the subscriptions task's events into UI updates on the activity. Start and dismiss events
 * toggle the swipe container's refresh spinner. A successful list goes to showSubscriptions. A
 * failure shows the invalid-session dialog on 403, or otherwise a generic error dialog with an
 * optional log entry. Response text passed to storeValueInCache is saved under the activity's
 * cacheKey, the key the refresh listener checks before refetching.
 */
package com.raldelix.miclaro.controller

import android.util.Log
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.UserSubscriptionsCallback
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import java.net.HttpURLConnection

/**
 * Callback implementation that receives results from the user subscriptions task.
 * Handles success/error responses, displays loading animations,
 * caches the response value, and shows the subscriptions.
 *
 * @param activity The parent [UnRegisteredServicesActivity].
 */
class UnRegisteredServicesTaskCallback(
    private val activity: UnRegisteredServicesActivity,
) : UserSubscriptionsCallback {

    override fun onDismissLoadingAnimation() {
        activity.binding.unregisteredServicesListContainer.isRefreshing = false
    }

    override fun onStartLoadingAnimation() {
        // Posting queues the work on the container's UI-thread message queue instead of running it
        // inline.
        activity.binding.unregisteredServicesListContainer.post(
            ActionRunnable(activity, 5))
    }

    override fun onTaskCompletedSuccessfully(subscriptions: ArrayList<Subscriptions>) {
        // Results that arrive once the activity is finishing or destroyed are dropped, so no views
        // or dialogs are touched on a dead activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        activity.showSubscriptions(subscriptions)
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // A 403 means the session token was rejected, so the invalid-session dialog replaces the
        // generic error and nothing is logged.
        if (httpResponse.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            SessionInvalidator.showInvalidTokenDialog(activity)
        } else {
            activity.showMessageDialogWithResource(
                R.string.empty_title, R.string.error_processing_request, true,
            )
            val apiError = httpResponse.messageError

            if (apiError != null) {
                AppUtils.log(
                    Log.ERROR, AppUtils.buildLogTag(
                        UnRegisteredServicesActivity::class.java,
                        "onTaskCompletedWithError", "Error",
                    ), AppUtils.formatError(
                        apiError.code, apiError.message,
                    ),
                )
            }
        }
    }

    override fun storeValueInCache(
        value: String,
    ) {
        val cacheKey = activity.cacheKey
        CacheFacade.putCachedWithDefaultExpiration(cacheKey, value)
    }
}
