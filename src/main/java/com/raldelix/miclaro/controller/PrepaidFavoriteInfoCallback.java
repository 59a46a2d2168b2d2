/*
 * Forwards the result of a map-returning task to PrepaidFavoriteSubscriptionsInformation. A
 * successful map is cast to HashMap and used to populate the items, and any error shows the
 * generic processing-error message.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class PrepaidFavoriteInfoCallback implements MapResultCallback {
    final PrepaidFavoriteSubscriptionsInformation information;

    public PrepaidFavoriteInfoCallback(PrepaidFavoriteSubscriptionsInformation prepaidFavoriteSubscriptionsInformation) {
        this.information = prepaidFavoriteSubscriptionsInformation;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        // The cast throws ClassCastException if the task delivers a Map that is not a HashMap.
        PrepaidFavoriteSubscriptionsInformation.populateItems(this.information, (HashMap) map);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.information.showErrorMessage(R.string.error_processing_request);
    }
}
