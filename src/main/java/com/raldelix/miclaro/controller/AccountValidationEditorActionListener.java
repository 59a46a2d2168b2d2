/*
 * Forwards the soft keyboard's Go action on the account validation screen to the resend button, so
 * pressing Go acts like tapping it.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class AccountValidationEditorActionListener implements TextView.OnEditorActionListener {
    private final AccountValidationRequiredActivity accountValidationRequiredActivity;

    public AccountValidationEditorActionListener(AccountValidationRequiredActivity accountValidationRequiredActivity) {
        this.accountValidationRequiredActivity = accountValidationRequiredActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the Go action as consumed; any other action returns false so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            AccountValidationRequiredActivity.getResendButton(accountValidationRequiredActivity).performClick();
            return true;
        }
        return false;
    }
}
