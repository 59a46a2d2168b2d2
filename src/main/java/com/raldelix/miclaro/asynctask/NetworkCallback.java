/*
 * Hands the raw ApiResponse to the caller on success and on failure.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface NetworkCallback
{
    void onSuccess(final ApiResponse response);
    void onFailure(final ApiResponse response);
}
