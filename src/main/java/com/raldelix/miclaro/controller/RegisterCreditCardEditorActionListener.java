/*
 * Makes the keyboard's Go action in a RegisterCreditCardActivity field behave like a tap on the
 * done button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.widget.TextView;

public final class RegisterCreditCardEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterCreditCardActivity activity;

    public RegisterCreditCardEditorActionListener(RegisterCreditCardActivity registerCreditCardActivity) {
        this.activity = registerCreditCardActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 2 is EditorInfo.IME_ACTION_GO. Other actions return false, so the default editor
        // handling still runs.
        if (actionId != 2) {
            return false;
        }
        RegisterCreditCardActivity.getDoneButton(this.activity).performClick();
        return true;
    }
}
