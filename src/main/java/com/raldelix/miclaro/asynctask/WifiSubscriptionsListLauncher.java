/*
 * Starts WifiManagementSubscriptionsListTask on construction and passes this launcher, the
 * activity, the parameter and the callback to the task.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

public final class WifiSubscriptionsListLauncher
{
  public WifiSubscriptionsListLauncher(Activity activity, String parameter, MessageErrorListCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementSubscriptionsListTask.Task(this, activity, parameter, callback), new Void[0]);
  }
}
