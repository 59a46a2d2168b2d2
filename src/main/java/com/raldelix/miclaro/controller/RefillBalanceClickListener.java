/*
 * Handles clicks on the refill balance screen with one listener class keyed by an action code.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtils;

public final class RefillBalanceClickListener implements View.OnClickListener {
    public final RefillBalanceActivity activity;
    public final int action;

    public RefillBalanceClickListener(RefillBalanceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 proceeds with the refill; every other value only hides the keyboard.
        switch (this.action) {
            case 0:
                RefillBalanceActivity.proceedWithRefill(this.activity);
                break;
            default:
                AppUtils.hideKeyboard(this.activity);
        }
    }
}
