/*
 * Handles the outcome of a password prompt for a collect-calls service. If the activity accepts
 * the password, the subscription for the stored service number is deleted. If the password is
 * rejected or the prompt is cancelled, the previously selected item is restored.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class CollectCallsAuthCallback implements AuthInteractionContract {

    final CollectCallsActivity activity;
    final String serviceNumber;

    public CollectCallsAuthCallback(@NonNull CollectCallsActivity activity,
                                    @NonNull String serviceNumber) {
        this.activity = activity;
        this.serviceNumber = serviceNumber;
    }

    @Override
    public void onPasswordReceived(@NonNull final String password) {
        if (activity.validatePassword(password)) {
            CollectCallsActivity.deleteSubscription(activity, password, serviceNumber);
        } else {
            activity.restoreSelectedItem();
        }
    }

    @Override
    public void onCancelled() {
        activity.restoreSelectedItem();
    }
}
