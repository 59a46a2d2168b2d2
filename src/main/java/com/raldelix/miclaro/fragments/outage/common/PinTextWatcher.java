/*
 * Mirrors edits of the hidden PIN text field onto the digit boxes of a CustomValidationKeyView.
 * beforeTextChanged records whether characters are being added and the old length, and
 * onTextChanged passes those to updateDigits together with the new text.
 */
package com.raldelix.miclaro.fragments.outage.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldelix.miclaro.customviews.CustomValidationKeyView;

public final class PinTextWatcher implements TextWatcher {
    private boolean isTyping;
    private int numberOfCharactersBeforeErasing;
    final PinStepFragment pinStepFragment;
    final CustomValidationKeyView pinViewContainer;

    public PinTextWatcher(PinStepFragment step, CustomValidationKeyView pinViewC) {
        this.pinStepFragment = step;
        this.pinViewContainer = pinViewC;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True when more characters are inserted than replaced. Setting "4821" on an empty field
        // gives after 4 and count 0, so true.
        this.isTyping = after > count;
        this.numberOfCharactersBeforeErasing = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // First argument is old length minus new length: 0 − 4 = −4 when "4821" is set on an empty
        // field, and 3 − 2 = 1 when one digit is erased.
        this.pinViewContainer.updateDigits(
                this.numberOfCharactersBeforeErasing - s.length(),
                    s.toString(),
                    this.isTyping
        );
    }
}
