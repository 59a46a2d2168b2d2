/*
 * Lets a task start and dismiss a loading animation, report an error response and hand back a
 * string to cache.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface LoadingAnimationCallback {
    void onDismissLoadingAnimation();

    void onStartLoadingAnimation();

    void onTaskCompletedWithError(ApiResponse apiResponse);

    void storeValueInCache(String value);
}
