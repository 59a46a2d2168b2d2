/*
 * Handles a retried collect-calls change after a password prompt. Every received password goes to
 * the activity's static submit-and-update step unchecked, and cancelling the prompt reverts the
 * switch state.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class CollectCallsAuthRetryCallback implements AuthInteractionContract {

    final CollectCallsActivity activity;

    public CollectCallsAuthRetryCallback(@NonNull CollectCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordReceived(@NonNull String password) {
        CollectCallsActivity.submitPasswordAndUpdate(activity, password);
    }

    @Override
    public void onCancelled() {
        activity.revertSwitchState();
    }
}
