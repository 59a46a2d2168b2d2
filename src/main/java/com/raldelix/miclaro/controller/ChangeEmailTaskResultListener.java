/*
 * Relays the email change task outcome to ChangeEmailActivity: a result confirms the dialog, shows
 * the back button again and lets the confirmation fragment handle the response, while cancelling
 * closes the activity with a slide-down transition.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TaskResultListener;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ChangeEmailTaskResultListener implements TaskResultListener {
    final ChangeEmailActivity activity;

    public ChangeEmailTaskResultListener(final ChangeEmailActivity changeEmailActivity) {
        activity = changeEmailActivity;
    }

    @Override
    public void onTaskResult(final ApiResponse result) {
        activity.onDialogConfirmed();
        activity.getBackButton().setVisibility(View.VISIBLE);
        ChangeEmailActivity.getEmailConfirmationFragment(activity).handleResult(result);
    }

    @Override
    public void onCanceled() {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }
}
