/*
 * Makes a released Enter key on the account validation screen click the resend button, the same
 * thing the Go action handler does.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class AccountValidationKeyListener implements View.OnKeyListener {
    private final AccountValidationRequiredActivity accountValidationRequiredActivity;

    public AccountValidationKeyListener(AccountValidationRequiredActivity accountValidationRequiredActivity) {
        this.accountValidationRequiredActivity = accountValidationRequiredActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //When the enter key is released, trigger the resend button
        if ((event.getAction() == KeyEvent.ACTION_UP) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            AccountValidationRequiredActivity.getResendButton(accountValidationRequiredActivity).performClick();
            return true;
        } else {
            // Key-down events and other keys return false as unhandled, so a single press clicks
            // the button once, on release.
            return false;
        }
    }
}
