/*
 * Finishes the login step that fetches the user's login elapse time. On success it closes the
 * loading dialog and saves the time as a string preference. It then asks LoginActivity to run the
 * update check, passing on the two flags given at construction, and to register for push
 * notifications. On error it closes the dialog and shows a generic processing-error dialog, so
 * neither the update check nor push registration runs.
 */
package com.raldelix.miclaro.controller;


import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.ElapseTime;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class LoginElapseTimeCallback implements ValueTaskCallback
{
    final LoginActivity loginActivity;
    final LoadingDialog dialog;
    final boolean needToUpdateAppVersion;
    final boolean fullLogin;

    public LoginElapseTimeCallback(final LoginActivity loginActivity,
                                   final LoadingDialog dialog,
                                   final boolean needToUpdateAppVersion,
                                   final boolean fullLogin)
    {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
        this.needToUpdateAppVersion = needToUpdateAppVersion;
        this.fullLogin = fullLogin;
    }

    @Override
    public void onValueReceived(Object result, String field)
    {
        // This is an unchecked cast, so the result must be an ElapseTime; the field argument is
        // not read.
        final ElapseTime elapseTime = (ElapseTime) result;
        dialog.dismissDialog();
        AppUtils.saveStringPreference("com.raldelix.miclaro.ELAPSE_TIME_PREFERENCES", "com.raldelix.miclaro.ELAPSE_TIME",
                String.valueOf(elapseTime.getUserLoginElapseTime()), this.loginActivity);
        LoginActivity.handleUpdateCheck(this.loginActivity, this.needToUpdateAppVersion, this.fullLogin);
        LoginActivity.registerPushNotifications(this.loginActivity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result)
    {
        this.dialog.dismissDialog();
        AppUtils.showErrorDialog(this.loginActivity, R.string.empty_title, R.string.error_processing_request,
                R.string.accept);
    }
}
