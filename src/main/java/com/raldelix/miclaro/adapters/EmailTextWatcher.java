package com.raldelix.miclaro.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * E-mail field of the report-failure list: keeps the current text in the adapter's emailAddress.
 */
public final class EmailTextWatcher implements TextWatcher {

    private final ReportFailureAdapter adapter;

    public EmailTextWatcher(ReportFailureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.emailAddress = s.toString();
    }
}
