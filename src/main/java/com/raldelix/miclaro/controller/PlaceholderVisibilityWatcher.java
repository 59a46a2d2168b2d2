/*
 * Hides the expiration date format hint on the card registration screen while the watched field
 * has text, and shows it again once the field is empty, so the hint acts as a placeholder.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PlaceholderVisibilityWatcher implements TextWatcher {
    private final RegisterCreditCardActivity registerCreditCardActivity;

    public PlaceholderVisibilityWatcher(RegisterCreditCardActivity registerCreditCardActivity) {
        this.registerCreditCardActivity = registerCreditCardActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every edit, so pasting text or deleting all of it switches the hint at
        // once.
        if (s.length() > 0) {
            RegisterCreditCardActivity.getCardExpirationDateFormatView(registerCreditCardActivity).setVisibility(View.GONE);
        } else {
            RegisterCreditCardActivity.getCardExpirationDateFormatView(registerCreditCardActivity).setVisibility(View.VISIBLE);
        }
    }
}
