/*
 * Shows the expiration-date format view only while the expiration field has focus and is still
 * empty, and hides it in every other case.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class RegisterCreditCardFocusListener implements View.OnFocusChangeListener {
    final RegisterCreditCardActivity activity;

    public RegisterCreditCardFocusListener(RegisterCreditCardActivity registerCreditCardActivity) {
        this.activity = registerCreditCardActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // When getText() is null both branches are skipped, and the format view keeps its current
        // visibility.
        if (RegisterCreditCardActivity.getCardExpirationDateView(this.activity).getText() != null) {
            if (hasFocus && RegisterCreditCardActivity.getCardExpirationDateView(this.activity).getText().length() == 0) {
                // 0 is View.VISIBLE; the 8 below is View.GONE.
                RegisterCreditCardActivity.getCardExpirationDateFormatView(this.activity).setVisibility(0);
            } else {
                RegisterCreditCardActivity.getCardExpirationDateFormatView(this.activity).setVisibility(8);
            }
        }
    }
}
