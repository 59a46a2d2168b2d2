/*
 * Handles the result of reporting a prepaid favorite subscription selection: success is ignored,
 * and failure is only reported as an API error tagged with the activity and its
 * reportPrepaidFavoriteSubscriptionSelected step, with nothing shown to the user.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class PrepaidFavoritesTaskCallback implements GenericTaskCallback
{
    final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public PrepaidFavoritesTaskCallback(ManagePrepaidFavoriteSubscriptionsActivity manager){
        activity = manager;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result) {
        // do nothing
    }

    @Override public void onTaskCompletedWithError(ApiResponse result) {
        final Class<?> activityClass = ManagePrepaidFavoriteSubscriptionsActivity.class;
        final String whichVia = AppUtils.formatLogTag(activityClass, ".reportPrepaidFavoriteSubscriptionSelected()", "Result");
        // The status code is turned into a string for the report; this requires
        // result.getMessageError() to be non-null on every error response.
        final String statusCode = String.valueOf(result.getMessageError().getStatusCode());
        androidx.navigation.o_2.reportApiError(result, statusCode, 4, whichVia);
    }
}
