/*
 * Loads AppConfigurations as soon as it is constructed, preferring the cached string stored under
 * CacheKeys.KEY_APP_CONFIGURATIONS. On a cache hit the string is parsed and handed to the callback
 * synchronously, inside the constructor. On a miss, GetConfigurationsAsyncTask starts when the
 * network check passes; otherwise a no-connection dialog is shown and the callback is never
 * called.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.utilities.AppUtils;

public final class AppConfigurationsLoader
{
  private final Activity context;
  private final AppConfigurationsCallback callback;
  private final boolean showLoadingDialog;

  public AppConfigurationsLoader(Activity context, boolean showLoadingDialog, AppConfigurationsCallback callback)
  {
    this.context = context;
    this.callback = callback;
    this.showLoadingDialog = showLoadingDialog;
    String cached = CacheFacade.getCached(CacheKeys.KEY_APP_CONFIGURATIONS);
    // Only a null cache entry counts as a miss, so any non-null string goes straight to fromJson.
    if (cached == null)
    {
      if (com.bumptech.glide.f_2.isNetworkAvailable(context))
      {
        AsyncTaskExecutionHelper.executeTask(new GetConfigurationsAsyncTask(context, showLoadingDialog, callback), new Void[0]);
        return;
      }
      AppUtils.showMessageDialog(context, R.string.empty_title, R.string.no_internet_connection, R.string.accept);
      return;
    }
    callback.onAppConfigurationsLoaded(androidx.navigation.o_2.fromJson(AppConfigurations.class, cached));
  }
}
