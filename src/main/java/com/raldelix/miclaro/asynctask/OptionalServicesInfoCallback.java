/*
 * Receives the loaded OptionalServicesInfo on success, or the failing ApiResponse when loading
 * does not succeed.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface OptionalServicesInfoCallback
{
  public abstract void onOptionalServicesInfoLoaded(OptionalServicesInfo optionalServicesInfo);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
