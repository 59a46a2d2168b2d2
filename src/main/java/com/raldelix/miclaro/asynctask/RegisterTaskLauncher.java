/*
 * Starts RegisterTaskAsyncTask on construction with parameter as its single execute parameter. The
 * task gets the activity, and the listener held as a GenericTaskCallback, back from this launcher
 * through the static accessors.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.controller.register.RegisterActivity;
import com.raldelix.miclaro.controller.register.RegisterTaskListener;

public final class RegisterTaskLauncher
{
  private final Activity mContext;
  private final GenericTaskCallback mGenericAsyncTaskCallback;

  public RegisterTaskLauncher(RegisterActivity activity, String parameter, RegisterTaskListener listener)
  {
    this.mContext = activity;
    this.mGenericAsyncTaskCallback = listener;
    // Both fields are set first because the task reads them through this launcher.
    AsyncTaskExecutionHelper.executeTask(new RegisterTaskAsyncTask(this, 0), new String[] { parameter });
  }

  public static Activity getContext(RegisterTaskLauncher launcher)
  {
    return launcher.mContext;
  }

  public static GenericTaskCallback getGenericAsyncTaskCallback(RegisterTaskLauncher launcher)
  {
    return launcher.mGenericAsyncTaskCallback;
  }
}
