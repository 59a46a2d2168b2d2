package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Answer of the favorite number detail request sent when a favorite is opened. The detail screen
 * is already open and shows the favorite it was given, so a success needs nothing more; a failure
 * is only logged.
 */
public final class FavoriteSubscriptionItemRequestCallback implements RequestCallback {

    private static final String TAG = "FavoriteSubscriptionItemRequestCallback";

    final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public FavoriteSubscriptionItemRequestCallback(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
    }

    @Override
    public void onFailure(ApiResponse response) {
        Log.e(TAG, "Favorite detail request failed with code "
                + (response != null ? response.getResponseCode() : -1));
    }
}
