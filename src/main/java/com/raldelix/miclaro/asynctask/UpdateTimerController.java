/*
 * Runs an UpdateTimerAsyncTask for the given number of seconds, starting at construction. It
 * exposes the task's running state, current timer value and cancellation. The StringResultCallback
 * is kept in a static field rather than on the instance and can be read through getContract().
 */
package com.raldelix.miclaro.asynctask;

import android.os.AsyncTask;

public final class UpdateTimerController
{
  /**
   * Shared by all instances, so constructing a second controller replaces the callback the first
   * one registered.
   */
  private static StringResultCallback mContract;
  private final UpdateTimerTask.UpdateTimerAsyncTask mUpdateTimerAsyncTask;

  public UpdateTimerController(int timerInSeconds, StringResultCallback contract)
  {
    mContract = contract;
    mUpdateTimerAsyncTask = new UpdateTimerTask.UpdateTimerAsyncTask(timerInSeconds);
    AsyncTaskExecutionHelper.executeTask(mUpdateTimerAsyncTask, new Void[0]);
  }

  public static StringResultCallback getContract()
  {
    return mContract;
  }

  public final void cancel()
  {
    AsyncTask task = mUpdateTimerAsyncTask;
    if (task != null)
    {
      task.cancel(true);
    }
  }

  public final int getTimerInSeconds()
  {
    UpdateTimerTask.UpdateTimerAsyncTask task = mUpdateTimerAsyncTask;
    if (task != null) {
      return task.getTimerInSeconds();
    }
    return 0;
  }

  public final boolean isRunning()
  {
    AsyncTask task = mUpdateTimerAsyncTask;
    return task != null && task.getStatus().equals(AsyncTask.Status.RUNNING);
  }
}
