/*
 * Handles confirmation in the assistance screen shown during an email change. It returns the new
 * address to the caller under "newEmailAddress" with RESULT_OK and closes the activity with a
 * slide-down transition.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;

public final class ChangeEmailAssistanceListener implements DialogActionListener {
    private final ChangeEmailActivity changeEmailActivity;
    private final String emailAddress;

    public ChangeEmailAssistanceListener(ChangeEmailActivity changeEmailActivity, String emailAddress) {
        this.changeEmailActivity = changeEmailActivity;
        this.emailAddress = emailAddress;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("newEmailAddress", emailAddress);
        changeEmailActivity.setResult(Activity.RESULT_OK, intent);
        changeEmailActivity.finish();
        // Called right after finish so this animation replaces the default closing transition;
        // cancelling below leaves the activity open with no result.
        changeEmailActivity.overridePendingTransition(R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom);
    }

    @Override
    public void onCancel() {
    }
}
