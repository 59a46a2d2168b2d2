/*
 * Completes the login request for LoginActivity. Both outcomes first dismiss the loading dialog,
 * then pass the ApiResponse to the activity's success or error handler.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

public final class LoginCallback implements GenericTaskCallback {
    final LoginActivity activity;
    final LoadingDialog loadingDialog;

    public LoginCallback(LoginActivity loginActivity, LoadingDialog loadingDialog) {
        this.activity = loginActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        // Dismissing first means the spinner is already gone before handleLoginSuccess runs
        // anything.
        this.loadingDialog.dismissDialog();
        LoginActivity.handleLoginSuccess(this.activity, apiResponse);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        LoginActivity.handleLoginError(this.activity, apiResponse);
    }
}
