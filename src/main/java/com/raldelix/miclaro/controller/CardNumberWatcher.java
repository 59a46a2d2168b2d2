/*
 * Caps the edited text at four characters by deleting everything after the fourth character after
 * each change.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class CardNumberWatcher implements TextWatcher {

    final RegisterCreditCardActivity activity;

    public CardNumberWatcher(RegisterCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: typing a fifth digit after "1234" leaves "1234", and pasting "123456" trims it
        // to "1234". The delete fires this watcher again, which then sees a length of 4 and stops.
        if (editable.length() > 4) {
            editable.delete(4, editable.length());
        }
    }
}
