/*
 * Lets the keyboard's Go action press the confirm button of ValidateTransactionActivity, but only
 * once the activity reports the validation key as complete.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ValidateTransactionEditorActionListener implements TextView.OnEditorActionListener
{
    private final ValidateTransactionActivity validateTransactionActivity;

    public ValidateTransactionEditorActionListener(ValidateTransactionActivity validateTransactionActivity)
    {
        this.validateTransactionActivity = validateTransactionActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // With an incomplete key, Go returns false and the framework's default handling runs
        // instead of a confirm.
        if (actionId == EditorInfo.IME_ACTION_GO && ValidateTransactionActivity.isValidationKeyComplete(this.validateTransactionActivity))
        {
            ValidateTransactionActivity.getConfirmButton(this.validateTransactionActivity).performClick();
            return true;
        }
        return false;
    }
}
