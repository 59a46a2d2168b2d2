/*
 * Handles pull-to-refresh on the content-subscriptions list. A refresh is ignored while the fetch
 * task runs. When the data is cached, it only stops the spinner. Otherwise, if the check on the
 * activity's context passes, it starts a new fetch task. If that check fails, it stops the spinner
 * and shows a no-connection error.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.cachehandling.CacheFacade;

public final class ContentSubscriptionsRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    final ManageContentSubscriptionsActivity activity;

    public ContentSubscriptionsRefreshListener(ManageContentSubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if(ManageContentSubscriptionsActivity.getGetContentSubscriptionsAsyncTask(activity)
                .getStatus() !=
                AsyncTask.Status.RUNNING) {
            // A cached entry means no new fetch is made. Only the spinner is stopped, so the
            // gesture ends and the current list stays as shown.
            if (CacheFacade.isCached(
                    ManageContentSubscriptionsActivity.getCacheKey(activity))) {
                ManageContentSubscriptionsActivity.getContentSubscriptionsListContainer(
                        activity).setRefreshing(false);
            } else {
                if (com.bumptech.glide.f_2.isNetworkAvailable(
                        ManageContentSubscriptionsActivity.getContext(activity))) {
                    activity.hideEmptyView();
                    // A new task instance is created each time because an AsyncTask can be
                    // executed only once. It is stored on the activity so the running check above
                    // finds it on the next swipe.
                    ManageContentSubscriptionsActivity.setGetContentSubscriptionsAsyncTask(activity,
                            activity.new GetContentSubscriptions());
                    AsyncTaskExecutionHelper.executeTask(ManageContentSubscriptionsActivity.getGetContentSubscriptionsAsyncTask(activity));
                } else {
                    ManageContentSubscriptionsActivity.getContentSubscriptionsListContainer(
                            activity).setRefreshing(false);
                    // Without a connection, the spinner is stopped first, so the list does not
                    // keep showing a refresh that never started.
                    activity.showErrorDialog(R.string.empty_title,
                            activity.getString(R.string.no_internet_connection));
                }
            }
        }
    }
}
