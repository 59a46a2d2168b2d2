package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Callback for a task whose request may complete with an error.<br/>
 */
public interface TaskCallback {

    /**
     * Method executed if the task completes with an error.<br/>
     *
     * @param error Information about the error that occurred.<br/>
     */
    void onTaskCompletedWithError(ApiResponse error);

    /**
     * Method executed when the task is cancelled instead of completing.
     */
    void onTaskCancelled();
}
