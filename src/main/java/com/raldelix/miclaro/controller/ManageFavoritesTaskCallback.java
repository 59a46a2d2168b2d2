/*
 * Dismisses the favorites screen's loading dialog and shows its empty state. The text comes from
 * the CMS map under the activity's getCmsDescription() key, or is null when the task fails.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ManageFavoritesTaskCallback implements MapResultCallback {
    final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public ManageFavoritesTaskCallback(ManagePrepaidFavoriteSubscriptionsActivity managePrepaidFavoriteSubscriptionsActivity) {
        this.activity = managePrepaidFavoriteSubscriptionsActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        ManagePrepaidFavoriteSubscriptionsActivity.getLoadingDialog(this.activity).dismissDialog();
        // A missing key makes HashMap.get return null, so the empty state gets the same null text
        // as on the error path.
        ManagePrepaidFavoriteSubscriptionsActivity.showEmptyState(this.activity, (String) ((HashMap) map).get(this.activity.getCmsDescription()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        ManagePrepaidFavoriteSubscriptionsActivity.getLoadingDialog(this.activity).dismissDialog();
        ManagePrepaidFavoriteSubscriptionsActivity.showEmptyState(this.activity, null);
    }
}
