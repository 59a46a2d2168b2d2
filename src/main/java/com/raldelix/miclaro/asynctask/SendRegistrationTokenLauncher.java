/*
 * Starts SendRegistrationTokenToLiteUserAsyncTask on construction with no execute parameters. The
 * task reads the activity, the callback, the formatted service number and the loading-dialog flag
 * back through the static accessors, which is why every field is assigned before the task is
 * launched.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.formatters.StringFormatter;

public final class SendRegistrationTokenLauncher
{
  private final Activity mContext;
  private final String mServiceNumber;
  private final GenericTaskCallback mGenericAsyncTaskCallback;
  private final boolean mShowLoadingDialog;

  public SendRegistrationTokenLauncher(Activity context, GenericTaskCallback callback, String serviceNumber)
  {
    this.mContext = context;
    // The number is stored in its PLAIN_PHONE_NUMBER form, so the task never sees the caller's
    // original formatting.
    this.mServiceNumber = new StringFormatter(context, serviceNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
    this.mGenericAsyncTaskCallback = callback;
    this.mShowLoadingDialog = true;
    AsyncTaskExecutionHelper.executeTask(new SendRegistrationTokenToLiteUserTask.SendRegistrationTokenToLiteUserAsyncTask(this, 0), new Void[0]);
  }

  public static Activity getContext(SendRegistrationTokenLauncher launcher)
  {
    return launcher.mContext;
  }

  public static GenericTaskCallback getGenericAsyncTaskCallback(SendRegistrationTokenLauncher launcher)
  {
    return launcher.mGenericAsyncTaskCallback;
  }

  public static String getServiceNumber(SendRegistrationTokenLauncher launcher)
  {
    return launcher.mServiceNumber;
  }

  public static boolean shouldShowLoadingDialog(SendRegistrationTokenLauncher launcher)
  {
    return launcher.mShowLoadingDialog;
  }

  /**
   * Alias of shouldShowLoadingDialog; both always return true because the only constructor fixes
   * the flag.
   */
  public static boolean isShowLoadingDialog(SendRegistrationTokenLauncher launcher)
  {
    return shouldShowLoadingDialog(launcher);
  }
}
