/*
 * Presses the confirm button of ValidateTransactionActivity when Enter is released and the
 * validation key is complete; every other key event is left unconsumed.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class ValidateTransactionKeyListener implements View.OnKeyListener
{
    private final ValidateTransactionActivity validateTransactionActivity;

    public ValidateTransactionKeyListener(ValidateTransactionActivity validateTransactionActivity)
    {
        this.validateTransactionActivity = validateTransactionActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // All three conditions are needed: key-up, Enter and a complete key. The Enter key-down
        // returns false, so there is only one click per press.
        if (!(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER && ValidateTransactionActivity.isValidationKeyComplete(this.validateTransactionActivity)))
            return false;
        ValidateTransactionActivity.getConfirmButton(this.validateTransactionActivity).performClick();
        return true;
    }
}
