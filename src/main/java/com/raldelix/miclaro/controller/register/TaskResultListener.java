/*
 * Declares a listener told either that a task was canceled or what it returned.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.networking.ApiResponse;

public interface TaskResultListener {

    void onCanceled();

    void onTaskResult(ApiResponse response);

}
