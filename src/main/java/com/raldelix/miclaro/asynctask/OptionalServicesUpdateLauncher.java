/*
 * Starts UpdateOptionalServicesInformation on construction, with taskArgument as its only execute
 * parameter and this launcher as its state holder. The task reads the per-service cache key,
 * subscription id, callback, activity and dialog flag back through the static accessors. All of
 * these are set before the task starts.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.BaseActivity;

public final class OptionalServicesUpdateLauncher
{
  private final Activity mContext;
  private final String mCacheKey;
  private final String mSubscriptionId;
  private final GenericTaskCallback mCallback;
  private final boolean mShowLoadingDialog;

  public OptionalServicesUpdateLauncher(BaseActivity activity, String serviceNumber, String subscriptionId, String taskArgument, GenericTaskCallback callback)
  {
    this.mContext = activity;
    // The cache key is the format string with serviceNumber substituted, so each service number
    // gets its own key.
    this.mCacheKey = String.format(CacheKeys.KEY_OPTIONAL_SERVICES_FOR_SERVICE, serviceNumber);
    this.mSubscriptionId = subscriptionId;
    this.mCallback = callback;
    this.mShowLoadingDialog = true;
    AsyncTaskExecutionHelper.executeTask(new UpdateOptionalServicesInformationTask.UpdateOptionalServicesInformation(this, 0), new String[] { taskArgument });
  }

  public static String getCacheKey(OptionalServicesUpdateLauncher launcher)
  {
    return launcher.mCacheKey;
  }

  public static GenericTaskCallback getCallback(OptionalServicesUpdateLauncher launcher)
  {
    return launcher.mCallback;
  }

  public static Activity getContext(OptionalServicesUpdateLauncher launcher)
  {
    return launcher.mContext;
  }

  public static boolean shouldShowLoadingDialog(OptionalServicesUpdateLauncher launcher)
  {
    return launcher.mShowLoadingDialog;
  }

  /**
   * Returns the same value as shouldShowLoadingDialog, which is always true here.
   */
  public static boolean isShowLoadingDialog(OptionalServicesUpdateLauncher launcher)
  {
    return shouldShowLoadingDialog(launcher);
  }

  public static String getSubscriptionId(OptionalServicesUpdateLauncher launcher)
  {
    return launcher.mSubscriptionId;
  }
}
