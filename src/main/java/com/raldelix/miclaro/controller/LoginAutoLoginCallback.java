/*
 * Handles the outcome of the auto-login task. The loading dialog is dismissed first on every path.
 * A success hands the response text to LoginActivity, and an error is routed by its HTTP status to
 * the matching handler on the activity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.AutoLoginTask;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class LoginAutoLoginCallback implements GenericTaskCallback {
    final LoginActivity activity;
    final LoadingDialog loadingDialog;

    public LoginAutoLoginCallback(LoginActivity loginActivity, LoadingDialog loadingDialog) {
        this.activity = loginActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The content must be a String. Any failure here, including that cast, is caught, logged
        // and passed to the generic auto-login handler.
        try {
            // The true flag is passed to onLoginDataReceived on the auto-login path.
            this.activity.onLoginDataReceived((String) apiResponse.getResponseContent(), true);
        } catch (Exception e) {
            if (apiResponse.getMessageError() != null) {
                AppUtils.log(4, AppUtils.buildLogTag(AutoLoginTask.class, "onPostExecute", "Result"), apiResponse.getMessageError().getErrorMessage());
            }
            AppUtils.log(6, AppUtils.buildLogTag(AutoLoginTask.class, "onPostExecute", "Exception"), e.getMessage());
            this.activity.handleAutoLoginError(apiResponse, AutoLoginTask.class);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // 403 shows the invalid-token dialog, 400 goes to the login status handler, and any other
        // code goes to the generic auto-login error handler.
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
        } else if (apiResponse.getResponseCode() == 400) {
            this.activity.handleLoginErrorStatus(apiResponse);
        } else {
            this.activity.handleAutoLoginError(apiResponse, AutoLoginTask.class);
        }
    }
}
