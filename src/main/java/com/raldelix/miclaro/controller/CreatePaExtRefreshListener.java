/*
 * Handles pull-to-refresh on the screen that creates payment extensions. When the available
 * subscriptions are cached, it only stops the spinner. Otherwise it reloads them if the network
 * check passes, or shows a no-connection alert and stops the spinner.
 */
package com.raldelix.miclaro.controller;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.utilities.AppUtils;

public final class CreatePaExtRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CreatePaExtActivity createPaExtActivity;

    public CreatePaExtRefreshListener(CreatePaExtActivity createPaExtActivity) {
        this.createPaExtActivity = createPaExtActivity;
    }

    @Override
    public void onRefresh() {
        // Each branch that does not call loadAvailableSubscriptions turns the refresh spinner off
        // itself.
        if (CacheFacade.isCached(CacheKeys.KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT)) {
            CreatePaExtActivity.getRefreshListContainer(createPaExtActivity).setRefreshing(false);
        } else {
            if (com.bumptech.glide.f_2.isNetworkAvailable(createPaExtActivity)) {
                CreatePaExtActivity.loadAvailableSubscriptions(createPaExtActivity);
            } else {
                AppUtils.showAlertDialog(createPaExtActivity, R.string.empty_title,
                        createPaExtActivity.getString(R.string.no_internet_connection), R.string.accept);
                CreatePaExtActivity.getRefreshListContainer(createPaExtActivity).setRefreshing(false);
            }
        }
    }
}
