/*
 * Receives the outcome of loading app configurations: the parsed configurations on success, or the
 * failing ApiResponse on error.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface AppConfigurationsCallback
{
  public abstract void onAppConfigurationsLoaded(AppConfigurations appConfigurations);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
