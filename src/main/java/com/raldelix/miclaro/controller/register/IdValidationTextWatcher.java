/*
 * Keeps the ID input screen in step with typing: each change re-checks the continue button and
 * removes any input error shown.
 */
package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextWatcher;

public final class IdValidationTextWatcher implements TextWatcher {

    final IdValidationFragment fragment;

    public IdValidationTextWatcher(IdValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The button state is updated before the error is cleared; both steps run on every change,
        // deletions included.
        this.fragment.updateContinueButtonState();
        IdValidationFragment.clearInputError(this.fragment);
    }

}
