/*
 * Starts one background task per construction: each overload builds a different task, hands it to
 * AsyncTaskExecutionHelper.executeTask and returns. The parameter types choose the overload, and
 * so the task, above all through the static type of the callback or request object. The launcher
 * keeps no reference to the task, so a started task cannot be checked or cancelled through it.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;

import com.raldelix.miclaro.controller.register.TokenValidationSimpleCallback;
import com.raldelix.miclaro.controller.register.UserCredentialsErrorCallback;
import com.raldelix.miclaro.controller.register.WiredServiceTaskCallback;
import com.raldelix.miclaro.entities.gson.body.ActivateDeactivateBodyRequest;
import com.raldelix.miclaro.entities.gson.bodyrequest.HideAndShowSSIDBodyRequest;

public final class AsyncTaskLauncher
{
  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, String thirdParameter, MessageErrorVoidCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementRestartUserModemTask.Task(activity, firstParameter, secondParameter, thirdParameter, callback), new Void[0]);
  }

  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, String thirdParameter, ActivateDeactivateBodyRequest request, MessageResultListener listener)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementActivateDeactivateModemTask.Task(activity, firstParameter, secondParameter, thirdParameter, request, listener), new Void[0]);
  }

  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, String thirdParameter, HideAndShowSSIDBodyRequest request, MessageErrorResultCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementHideAndShowSSIDTask.Task(activity, firstParameter, secondParameter, thirdParameter, request, callback), new Void[0]);
  }

  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, String thirdParameter, ListResultCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementGetDevicesConnectedTask.Task(activity, firstParameter, secondParameter, thirdParameter, callback), new Void[0]);
  }

  /**
   * Here the six strings come first and the activity sits seventh, unlike every other overload;
   * all of them are forwarded unchanged in the same order.
   */
  public AsyncTaskLauncher(String firstParameter, String secondParameter, String thirdParameter, String fourthParameter, String fifthParameter, String sixthParameter, Activity activity, ConnectionAbortResultCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new WifiManagementPasswordTask.Task(firstParameter, secondParameter, thirdParameter, fourthParameter, fifthParameter, sixthParameter, activity, callback), new Void[0]);
  }

  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, UserCredentialsErrorCallback callback)
  {
    // The Wifi overloads give their values to the task constructor and execute with no parameters.
    // From here on, the strings are passed as execute parameters instead, in the order
    // firstParameter, secondParameter.
    AsyncTaskExecutionHelper.executeTask(new UpdateUserPasswordTask.UpdateUserPasswordAsyncTask(activity, callback), new String[] { firstParameter, secondParameter });
  }

  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, boolean flag, WiredServiceTaskCallback callback)
  {
    // The flag travels as the third string parameter, so the task receives "true" or "false" from
    // String.valueOf.
    AsyncTaskExecutionHelper.executeTask(new ValidateWiredSubscriptionTask.ValidateWiredSubscriptionAsyncTask(activity, callback), new String[] { firstParameter, secondParameter, String.valueOf(flag) });
  }

  /**
   * Differs from the overload above only in the callback type, and that type alone decides whether
   * the wired-subscription or the SIM-card validation task runs.
   */
  public AsyncTaskLauncher(Activity activity, String firstParameter, String secondParameter, boolean flag, TokenValidationSimpleCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new ValidateSubscriptionWithSimCardTask.ValidateSubscriptionWithSimCardAsyncTask(activity, callback), new String[] { firstParameter, secondParameter, String.valueOf(flag) });
  }

  /**
   * The only overload that takes a plain Context rather than an Activity; the password is its
   * single execute parameter.
   */
  public AsyncTaskLauncher(Context context, String password, GenericTaskCallback callback)
  {
    AsyncTaskExecutionHelper.executeTask(new VerifyUserPasswordTask.VerifyUserPasswordAsyncTask(context, callback), new String[] { password });
  }
}
