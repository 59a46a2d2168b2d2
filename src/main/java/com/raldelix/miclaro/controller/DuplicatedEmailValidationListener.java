/*
 * Forwards the duplicated email screen's events to DuplicatedEmailValidationActivity: a checked
 * email and its API response go to showEmailConfirmation.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.DuplicatedEmailView;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Listener that responds to the action taken by the user in the email validation screen.
 */
public final class DuplicatedEmailValidationListener implements DuplicatedEmailView {

    final DuplicatedEmailValidationActivity activity;

    public DuplicatedEmailValidationListener(DuplicatedEmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        // Deletion comes first, so the stored Tokens are already gone when onDialogConfirmed runs.
        Tokens.delete(activity);
        activity.onDialogConfirmed();
    }

    @Override
    public void onEmailChecked(String emailAddress, ApiResponse apiResponse) {
        DuplicatedEmailValidationActivity.showEmailConfirmation(activity,emailAddress,apiResponse);
    }
}
