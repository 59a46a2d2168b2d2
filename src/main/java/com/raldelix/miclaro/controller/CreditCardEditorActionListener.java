/*
 * Lets the keyboard's Go action submit the credit card validation form by clicking the confirm
 * button, but only once the validation key is complete.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class CreditCardEditorActionListener implements TextView.OnEditorActionListener {

    final ValidateCreditCardActivity activity;

    public CreditCardEditorActionListener(ValidateCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            int confirmationStatusRequestCode =
                    ValidateCreditCardActivity.CONFIRMATION_STATUS_REQUEST_CODE;
            // An incomplete key, or any action other than Go, returns false, so the system runs
            // its default handling. Returning true consumes the action.
            if (activity.isValidationKeyComplete()) {
                ValidateCreditCardActivity.getConfirmButton(activity).performClick();
                return true;
            }
        }
        return false;
    }
}
