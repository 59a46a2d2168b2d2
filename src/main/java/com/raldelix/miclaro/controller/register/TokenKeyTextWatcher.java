/*
 * Keeps the digit-by-digit token view in step with the hidden edit text. beforeTextChanged records
 * whether the change adds text and the old length, and onTextChanged uses both to update the
 * digits and the continue button. afterTextChanged then refreshes the digit backgrounds and hides
 * the invalid-token error.
 */
package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.raldelix.miclaro.customviews.CustomValidationKeyView;

public final class TokenKeyTextWatcher implements TextWatcher {

    /**
     * Holds the text length captured before each change; compared with the new length, it tells
     * how many characters were removed.
     */
    private int numberOfCharactersBeforeErasing;
    private boolean isTyping;
    final TokenValidationFragment fragment;

    public TokenKeyTextWatcher(TokenValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TokenValidationFragment.getCustomValidationKeyView(this.fragment).updateDigitBackgrounds();
        TokenValidationFragment.getInvalidTokenErrorViewContainer(this.fragment).setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Android calls beforeTextChanged, then onTextChanged, then afterTextChanged, so these
        // fields are fresh when onTextChanged reads them; the change counts as typing when more
        // characters are inserted (i3) than replaced (i2).
        this.isTyping = i3 > i2;
        this.numberOfCharactersBeforeErasing = charSequence.length();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CustomValidationKeyView keyView = TokenValidationFragment.getCustomValidationKeyView(this.fragment);
        // The first argument is the old length minus the new one: deleting a digit from "123"
        // gives 3 - 2 = 1, and typing a fourth digit gives 3 - 4 = -1.
        keyView.updateDigits(this.numberOfCharactersBeforeErasing - charSequence.length(), charSequence.toString(), this.isTyping);
        this.fragment.updateContinueButtonState();
    }

}
