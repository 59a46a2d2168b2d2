/*
 * Handles swipe-to-refresh on the share data packet screen by starting a fresh load of sharing
 * subscriptions when one is needed. Nothing happens while a load is running. A cached result, or a
 * failed network check with an error dialog, stops the spinner instead of loading.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.f_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;

/**
 * Listener used to make the request again
 */
public final class ShareDataPacketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ShareDataPacketActivity activity;

    public ShareDataPacketRefreshListener(ShareDataPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if (ShareDataPacketActivity.getSharingSubscriptionsTask(activity).getStatus() != AsyncTask.Status.RUNNING) {
            // With cached data for the screen's key, no request is made; only the spinner is
            // turned off.
            if (CacheFacade.isCached(ShareDataPacketActivity.getCacheKey(activity))) {
                ShareDataPacketActivity.getSharingDataPacketsInfoListContainer(activity).setRefreshing(false);
            }else{
                if(f_2.isNetworkAvailable(ShareDataPacketActivity.getContext(activity))) {
                    activity.hideEmptyView();
                    // An AsyncTask instance can run only once, so a new task is created and stored
                    // on the screen before it is executed.
                    ShareDataPacketActivity.setSharingSubscriptionsTask(activity,activity.new GetSharingSubscriptionsAsyncTask());
                    ShareDataPacketActivity.getSharingSubscriptionsTask(activity).execute();
                }else {
                    activity.showErrorDialog(R.string.empty_title, activity.getString(R.string.no_internet_connection));
                    ShareDataPacketActivity.getSharingDataPacketsInfoListContainer(activity).setRefreshing(false);
                }
            }
        }
    }
}
