/*
 * Validates a service number by formatting it as a plain phone number and at once starting
 * ValidateClaroServiceNumberTask with this object. The task reads the stored context, callback,
 * number and dialog flag back through the static accessors, so the validator acts as the task's
 * parameter holder.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.login.litelogin.LoginRequestCallback;

public final class ClaroServiceNumberValidator extends ServiceNumberValidator
{
  private final Activity mContext;
  private final boolean mShowCustomLoadingDialog;
  private final GenericTaskCallback mGenericAsyncTaskCallback;
  private final String mServiceNumber;

  public ClaroServiceNumberValidator(Activity context, String serviceNumber, LoginRequestCallback callback)
  {
    this.mContext = context;
    // No constructor sets this to true, so the custom loading dialog is never requested.
    this.mShowCustomLoadingDialog = false;
    this.mGenericAsyncTaskCallback = callback;
    this.mServiceNumber = new StringFormatter(context, serviceNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
    // Started last so that every field is already assigned when the task reads it through the
    // accessors.
    new ValidateClaroServiceNumberTask.ValidateClaroServiceNumberAsyncTask(this, 0).execute(new Void[0]);
  }

  public static Activity getContext(ClaroServiceNumberValidator validator)
  {
    return validator.mContext;
  }

  public static GenericTaskCallback getGenericAsyncTaskCallback(ClaroServiceNumberValidator validator)
  {
    return validator.mGenericAsyncTaskCallback;
  }

  public static String getServiceNumber(ClaroServiceNumberValidator validator)
  {
    return validator.mServiceNumber;
  }

  public static boolean shouldShowCustomLoadingDialog(ClaroServiceNumberValidator validator)
  {
    return validator.mShowCustomLoadingDialog;
  }
}
