/*
 * Lets a task start and dismiss a loading animation, then report that it finished or failed with
 * an ApiResponse.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface LoadingTaskCallback
{
    void onStartLoadingAnimation();
    void onDismissLoadingAnimation();
    void onLoadingFinished();
    void onTaskCompletedWithError(final ApiResponse response);
}
