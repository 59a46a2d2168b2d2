/*
 * Rechecks the state of the failure report's send button after every text change; the other two
 * hooks do nothing.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class ReportFailureTextWatcher implements TextWatcher{

    final ReportFailureHelpOptionActivity activity;

    public ReportFailureTextWatcher(ReportFailureHelpOptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateSendButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
