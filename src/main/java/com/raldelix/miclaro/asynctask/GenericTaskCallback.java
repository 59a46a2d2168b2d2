/*
 * Two-way result callback that sends the ApiResponse to either the success method or the error
 * method.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface GenericTaskCallback
{
  public abstract void onTaskCompletedSuccessfully(ApiResponse response);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
