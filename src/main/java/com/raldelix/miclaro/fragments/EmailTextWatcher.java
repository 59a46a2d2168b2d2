/*
 * Re-runs ChangeEmailFragment's input validation on every text change, with the flag false, so the
 * check follows typing. The before and after hooks do nothing.
 */
package com.raldelix.miclaro.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {
    final ChangeEmailFragment fragment;
    public EmailTextWatcher(ChangeEmailFragment fragment) {this.fragment = fragment;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is false here, while EmailChangeCallback passes true after a 409 conflict.
        ChangeEmailFragment.validateInputs(fragment, false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
