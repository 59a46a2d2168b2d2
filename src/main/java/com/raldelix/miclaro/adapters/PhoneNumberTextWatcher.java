package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.raldelix.miclaro.formatters.PhoneNumberFormatter;

/**
 * Contact-number field of the report-failure list: formats the number as it is typed (as
 * PhoneNumberFormatter does) and keeps the current text in the adapter's phoneContact.
 */
public final class PhoneNumberTextWatcher extends PhoneNumberFormatter {

    private final ReportFailureAdapter adapter;
    private final EditText input;

    public PhoneNumberTextWatcher(ReportFailureAdapter adapter, Activity activity, EditText input) {
        super(activity, input);
        this.adapter = adapter;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        adapter.phoneContact = input.getText().toString();
    }
}
