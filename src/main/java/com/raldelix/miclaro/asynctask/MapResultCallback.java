/*
 * Receives a string-to-string map on success, or the failing ApiResponse on error.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public abstract interface MapResultCallback
{
  public abstract void onTaskCompletedSuccessfully(Map<String, String> result);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
