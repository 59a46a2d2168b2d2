/*
 * Presses the confirm button of the credit-card form when Enter is released and the activity
 * reports its input as valid. An invalid form, another key or a key-down event returns false,
 * leaving the key to default handling.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class ValidateCreditCardKeyListener implements View.OnKeyListener {

    final ValidateCreditCardActivity activity;

    public ValidateCreditCardKeyListener(ValidateCreditCardActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {

        if (keyEvent.getAction() == KeyEvent.ACTION_UP
                && i == KeyEvent.KEYCODE_ENTER
                && this.activity.isInputValid()) {

            ValidateCreditCardActivity.getConfirmButton(this.activity).performClick();
            return true;
        }

        else return false;
    }
}
