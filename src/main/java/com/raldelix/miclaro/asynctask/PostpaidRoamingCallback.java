/*
 * Receives the loaded PostpaidRoamingInfo on success, or the failing ApiResponse when the request
 * does not succeed.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface PostpaidRoamingCallback
{
  public abstract void onPostpaidRoamingInfoLoaded(PostpaidRoamingInfo postpaidRoamingInfo);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
