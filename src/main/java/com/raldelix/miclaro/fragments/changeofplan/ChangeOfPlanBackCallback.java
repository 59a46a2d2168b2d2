package com.raldelix.miclaro.fragments.changeofplan;

import androidx.activity.OnBackPressedCallback;

/**
 * While enabled, back presses reach this callback and stop here.
 */
public final class ChangeOfPlanBackCallback extends OnBackPressedCallback {

    public ChangeOfPlanBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        // Consumes the back press without any further action.
    }
}
