/*
 * Starts GetProvisioningOrdersAsyncTask with no execute parameters as soon as it is constructed,
 * and keeps the task so callers can check whether it is running and cancel it.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.fragments.menu.ProvisioningOrdersCallback;

public final class ProvisioningOrdersLoader
{
  private GetProvisioningOrdersTask.GetProvisioningOrdersAsyncTask getProvisioningOrdersTask;

  public ProvisioningOrdersLoader(Context context, ProvisioningOrdersCallback callback)
  {
    getProvisioningOrdersTask = new GetProvisioningOrdersTask.GetProvisioningOrdersAsyncTask(context, callback);
    AsyncTaskExecutionHelper.executeTask(getProvisioningOrdersTask, new String[0]);
  }

  public final void cancel()
  {
    if (isRunning())
    {
      getProvisioningOrdersTask.cancel(true);
    }
  }

  public final boolean isRunning()
  {
    AsyncTask task = getProvisioningOrdersTask;
    return task != null && AsyncTask.Status.RUNNING.equals(task.getStatus());
  }

  /**
   * Leaves the task null, so isRunning reports false and cancel has no effect.
   */
  public ProvisioningOrdersLoader()
  {
  }
}
