/*
 * Makes room on the card validation screen while the soft keyboard is open by hiding the
 * validate-later button and the disclaimer text. Both come back when the keyboard closes.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class ValidateCreditCardVisibilityListener implements SoftKeyboardStateListener {
    private final ValidateCreditCardActivity validateCreditCardActivity;

    public ValidateCreditCardVisibilityListener(ValidateCreditCardActivity validateCreditCardActivity) {
        this.validateCreditCardActivity = validateCreditCardActivity;
    }

    @Override
    public void onKeyboardOpened() {
        // Both views change together in each callback, so they share the same visibility.
        ValidateCreditCardActivity.getValidateCardLaterButton(validateCreditCardActivity).setVisibility(View.GONE);
        ValidateCreditCardActivity.getDisclaimerText(validateCreditCardActivity).setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed() {
        ValidateCreditCardActivity.getValidateCardLaterButton(validateCreditCardActivity).setVisibility(View.VISIBLE);
        ValidateCreditCardActivity.getDisclaimerText(validateCreditCardActivity).setVisibility(View.VISIBLE);
    }
}
