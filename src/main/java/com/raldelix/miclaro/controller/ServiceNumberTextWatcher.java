/*
 * Keeps the continue button enabled only while the service number field holds a valid phone
 * number, and checks again after every edit.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldelix.miclaro.utilities.StringUtils;

public final class ServiceNumberTextWatcher implements TextWatcher {

    final RequestServiceNumberActivity activity;

    public ServiceNumberTextWatcher(RequestServiceNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read through the activity's service number view, not from the Editable
        // passed in. The false flag is passed to isValidPhoneNumber as it is.
        RequestServiceNumberActivity.getContinueButton(activity)
                .setEnabled(StringUtils.isValidPhoneNumber(RequestServiceNumberActivity.getServiceNumberView(activity)
                        .getText().toString(), false));
    }
}
