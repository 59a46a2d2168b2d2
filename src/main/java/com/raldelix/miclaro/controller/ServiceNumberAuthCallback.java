/*
 * Handles the password prompt for adding a collect-calls service number. A password the activity
 * accepts starts an AddServiceCollectCalls task, built with 0, with that password. Rejection and
 * cancellation do nothing here.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class ServiceNumberAuthCallback implements AuthInteractionContract {

    final RequestServiceNumberCollectCalls activity;

    public ServiceNumberAuthCallback(@NonNull RequestServiceNumberCollectCalls activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordReceived(@NonNull final String password) {
        boolean isInputValid = activity.validatePassword(password);
        if (isInputValid) {
            activity.new AddServiceCollectCalls(0).execute(password);
        }
    }

    @Override
    public void onCancelled() {

    }
}
