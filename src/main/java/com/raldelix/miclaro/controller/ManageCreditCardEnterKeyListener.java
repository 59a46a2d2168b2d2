/*
 * Makes the Enter key on the credit card management form act like a tap on the activity's action
 * button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class ManageCreditCardEnterKeyListener implements View.OnKeyListener {

    final ManageCreditCardActivity activity;

    public ManageCreditCardEnterKeyListener(ManageCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release triggers the click, so one press fires it once; every other key or
        // action returns false and passes on.
        if(event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                ManageCreditCardActivity.getActionButton(activity).performClick();
                return true;
            }
        }
        return false;
    }
}
