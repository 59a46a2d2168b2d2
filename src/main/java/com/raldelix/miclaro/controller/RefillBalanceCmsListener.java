/*
 * Applies the fetched CMS message map to RefillBalanceActivity and then animates its views in. On
 * failure, the activity shows a generic error confirm dialog with a close button, and no animation
 * runs.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class RefillBalanceCmsListener implements MapResultCallback {
    final RefillBalanceActivity activity;

    public RefillBalanceCmsListener(RefillBalanceActivity refillBalanceActivity) {
        this.activity = refillBalanceActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        // The texts are set first, and only then does animateViewsIn run. The map is cast to
        // HashMap, so another Map type would throw ClassCastException.
        RefillBalanceActivity.applyCmsMessages(this.activity, (HashMap) map);
        RefillBalanceActivity.animateViewsIn(this.activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        RefillBalanceActivity refillBalanceActivity = this.activity;
        refillBalanceActivity.showConfirmDialog(R.string.empty_title, refillBalanceActivity.getString(R.string.error_processing_request), R.string.close_capitalized, true);
    }
}
