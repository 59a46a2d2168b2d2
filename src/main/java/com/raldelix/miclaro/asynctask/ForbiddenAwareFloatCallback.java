/*
 * Delivers a float result, a forbidden outcome, or a failed ApiResponse to the caller.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface ForbiddenAwareFloatCallback
{
    void onSuccess(final float data);
    void onForbidden();
    void onFailure(final ApiResponse response);
}
