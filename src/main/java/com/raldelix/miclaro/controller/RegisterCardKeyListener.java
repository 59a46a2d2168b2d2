/*
 * Makes the Enter key act as a click on the register-card screen's done button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class RegisterCardKeyListener implements View.OnKeyListener {
    final RegisterCreditCardActivity activity;

    public RegisterCardKeyListener(RegisterCreditCardActivity registerCreditCardActivity) {
        this.activity = registerCreditCardActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 1 is KeyEvent.ACTION_UP and 66 is KEYCODE_ENTER. Only the key release is consumed; every
        // other event returns false and keeps its default handling.
        if (keyEvent.getAction() == 1 && i == 66) {
            RegisterCreditCardActivity.getDoneButton(this.activity).performClick();
            return true;
        }
        return false;
    }
}
