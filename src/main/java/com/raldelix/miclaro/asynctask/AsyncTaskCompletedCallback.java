/*
 * Receives a helper task's ApiResponse, delivered from onPostExecute on the main thread.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface AsyncTaskCompletedCallback {
    void onTaskCompleted(ApiResponse apiResponse);
}
