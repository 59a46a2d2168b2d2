/*
 * Continues login after the application-information request. On success it stores the returned
 * information and passes the task's update-check flag to queryInformation. On error it skips
 * storing and calls queryInformation with the flag forced to false, so login goes on either way
 * with the fullLogin value given at construction.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.ApplicationInformationCallback;
import com.raldelix.miclaro.entities.application.ApplicationInformation;
import com.raldelix.miclaro.networking.ApiResponse;

public final class LoginTaskCallback implements ApplicationInformationCallback
{
    final LoginActivity loginActivity;
    final boolean fullLogin;
    public LoginTaskCallback(final LoginActivity loginActivity, final boolean fullLogin)
    {
        this.loginActivity = loginActivity;
        this.fullLogin = fullLogin;
    }

    @Override
    public void onTaskCompletedSuccessfully(final ApplicationInformation result, final boolean updateCheck)
    {
        LoginActivity.setApplicationInformation(this.loginActivity, result);
        LoginActivity.queryInformation(this.loginActivity, updateCheck, this.fullLogin);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        LoginActivity.queryInformation(this.loginActivity, false, this.fullLogin);
    }
}
