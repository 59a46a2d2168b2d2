/*
 * Starts GetEquipmentsInRepairAsyncTask on construction and keeps the task, so callers can ask
 * whether it is still running and cancel it with interruption.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.fragments.menu.RepairSubscriptionsCallback;

public final class EquipmentsInRepairLoader
{
  private GetEquipmentsInRepairAsyncTask asyncTask;

  public EquipmentsInRepairLoader(Activity activity, RepairSubscriptionsCallback callback)
  {
    asyncTask = new GetEquipmentsInRepairAsyncTask(activity, callback);
    AsyncTaskExecutionHelper.executeTask(asyncTask, new Void[0]);
  }

  public final void cancel()
  {
    if (isRunning())
    {
      asyncTask.cancel(true);
    }
  }

  public final boolean isRunning()
  {
    AsyncTask task = asyncTask;
    return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
  }

  /**
   * Leaves the task null, so isRunning returns false and cancel does nothing.
   */
  public EquipmentsInRepairLoader()
  {
  }
}
