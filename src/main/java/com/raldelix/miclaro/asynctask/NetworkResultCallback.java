/*
 * Adds getResult, which returns an ApiResponse, to the GenericTaskCallback contract.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public interface NetworkResultCallback
        extends GenericTaskCallback
{
    ApiResponse getResult();
}
