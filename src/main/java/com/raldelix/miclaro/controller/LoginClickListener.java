package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * This listener is used in {@link LoginActivity}
 * that has several click buttons to open different activities or dialogs.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginActivity activity;

    /**
     * Constructor with arguments
     *
     * @param activity the login activity holding the buttons
     * @param action   index of the action to run on click
     */
    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 opens help, 1 acts as back, and any other value runs the login action.
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, HelpActivity.class));
                // Help slides up from the bottom while the login screen stays visible underneath.
                activity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
                break;
            case 1:
                activity.onBackPressed();
                break;
            default: {
                AppUtils.launchChatBot(activity);
                break;
            }
        }
    }
}
