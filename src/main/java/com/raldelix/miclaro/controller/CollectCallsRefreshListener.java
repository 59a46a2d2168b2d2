/*
 * Handles a pull-to-refresh on the collect-calls screen and does nothing while the activity's task
 * is running.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.cachehandling.CacheFacade;

/**
 * Gestionează gestul de swipe-to-refresh din {@link CollectCallsActivity}: dacă valoarea există în cache, doar
 * oprește animația, altfel reîncarcă lista.
 */
public final class CollectCallsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectCallsActivity activity;

    public CollectCallsRefreshListener(CollectCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // While the task's status is RUNNING, the gesture is ignored and the refresh indicator is
        // left as it is.
        if (CollectCallsActivity.getGenericCollectCallsAsyncTask(this.activity).getStatus() !=
                AsyncTask.Status.RUNNING) {
            // A cached key only stops the indicator without fetching; only a cache miss triggers
            // loadCollectCalls.
            if (CacheFacade.isCached(CollectCallsActivity.getCacheKey(this.activity))) {
                CollectCallsActivity.getSwipeRefreshLayout(this.activity).setRefreshing(false);
            }
            else
                activity.loadCollectCalls();
        }
    }
}
