/*
 * Receives an untyped value with accompanying text on success, or the failing ApiResponse on
 * error.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface ValueTaskCallback
{
  public abstract void onTaskCompletedWithError(ApiResponse response);

  public abstract void onValueReceived(Object value, String text);
}
