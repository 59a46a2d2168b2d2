package com.raldelix.miclaro.controller

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.cachehandling.CacheFacade

/**
 * Pull-to-refresh listener for the swipe container.
 * Checks for a valid cache entry first; falls back to a network
 * request when the cache is expired and a network connection is available.
 *
 * @param activity The parent [UnRegisteredServicesActivity].
 */
class UnRegisteredServicesRefreshListener(
    private val activity: UnRegisteredServicesActivity,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Avoids starting a second load while one is in flight.
        if (activity.getUserSubscriptionsTask?.isTaskRunning() == true) {
            return
        }

        val cacheKey = activity.cacheKey
        // A cached entry that is still valid means there is nothing to fetch. No load callback
        // will stop the spinner, so it is stopped here.
        if (CacheFacade.isCached(cacheKey)) {
            activity.binding.unregisteredServicesListContainer.isRefreshing = false
            return
        }

        if (com.bumptech.glide.f_2.isNetworkAvailable(activity)) {
            activity.loadUserSubscriptions()
        } else {
            // No request is started, so the spinner is stopped before the dialog is shown.
            activity.binding.unregisteredServicesListContainer.isRefreshing = false
            activity.showMessageDialogWithResource(
                R.string.empty_title, R.string.no_internet_connection, false,
            )
        }
    }
}
