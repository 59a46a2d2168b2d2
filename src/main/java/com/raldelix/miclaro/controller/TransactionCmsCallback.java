/*
 * Passes CMS content to TransactionSuccessfulActivity. On success, the map and the first key are
 * sent to showCmsMessage; on error, the default message is shown.
 */
package com.raldelix.miclaro.controller;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TransactionCmsCallback implements MapResultCallback {

    final TransactionSuccessfulActivity activity;
    final String[] cmsKey;

    public TransactionCmsCallback(@NonNull TransactionSuccessfulActivity activity,
                                  @NonNull String[] cmsKey) {
        this.activity = activity;
        this.cmsKey = cmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull Map cms) {
        // Only cmsKey[0] is used, so an empty array throws ArrayIndexOutOfBoundsException.
        TransactionSuccessfulActivity.showCmsMessage(activity, (HashMap) cms, cmsKey[0]);
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        activity.showDefaultMessage();
    }
}
