package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Receives the answer of a postpaid roaming change. The change task reports through
 * {@link RequestCallback}; a listener written as a {@link GenericTaskCallback} gets the same
 * answer through its task methods.
 */
public interface RoamingUpdateListener extends RequestCallback, GenericTaskCallback {

    @Override
    default void onSuccess(ApiResponse response) {
        onTaskCompletedSuccessfully(response);
    }

    @Override
    default void onFailure(ApiResponse response) {
        onTaskCompletedWithError(response);
    }
}
