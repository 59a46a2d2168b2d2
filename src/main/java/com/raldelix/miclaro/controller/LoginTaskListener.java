/*
 * Passes the login request's outcome to LoginActivity. Success sends the response content, as a
 * String, to onLoginDataReceived with false as the second argument; any error shows a generic
 * processing-error message.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class LoginTaskListener implements GenericTaskCallback {
    private final LoginActivity loginActivity;

    public LoginTaskListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result) {
        loginActivity.onLoginDataReceived((String) result.getResponseContent(), false);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        loginActivity.showErrorMessage(R.string.error_processing_request);
    }
}
