/*
 * Receives application information plus an extra boolean flag on success, or on error an
 * ApiResponse that may be null.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.application.ApplicationInformation;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface ApplicationInformationCallback
{
  public abstract void onTaskCompletedSuccessfully(ApplicationInformation applicationInformation, boolean flag);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
