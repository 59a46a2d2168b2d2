/*
 * Handles taps on the update prompt of the old-version screen, with the option number set at
 * construction picking the action.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import launcher.ActivityLauncher;

public final class UpdateOldVersionClickListener implements View.OnClickListener {

    public final int option;
    public final UpdateOldVersion activity;

    public UpdateOldVersionClickListener(UpdateOldVersion activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Option 0 passes the screen to ActivityLauncher.launch; any other option calls the
        // screen's onDialogConfirmed.
        switch (option) {
            case 0: {
                int defaultValue = UpdateOldVersion.DEFAULT_VALUE;
                ActivityLauncher.launch(activity);
                break;
            }
            default: {
                int defaultValue = UpdateOldVersion.DEFAULT_VALUE;
                activity.onDialogConfirmed();
                break;
            }
        }
    }
}
