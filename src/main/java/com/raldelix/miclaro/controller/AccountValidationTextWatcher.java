/*
 * Shows the host activity's resend button only while the watched field holds at least one
 * character, checking again after every edit; the other two watcher callbacks do nothing.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class AccountValidationTextWatcher implements TextWatcher {
    final AccountValidationRequiredActivity activity;
    public AccountValidationTextWatcher(AccountValidationRequiredActivity accountValidationRequiredActivity){
        activity = accountValidationRequiredActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s){
        final int editTextLength = s.length();
        // Empty text (length 0) sets GONE, so the button also gives up its layout space; any
        // length above zero makes it visible.
        AccountValidationRequiredActivity.getResendButton(activity).setVisibility(editTextLength > 0 ? View.VISIBLE : View.GONE);
    }
}
