/*
 * Keeps the custom validation key view in step with the code field. beforeTextChanged records
 * whether characters are being added and the length before the edit; onTextChanged passes the
 * length difference, the new text and that flag to updateDigits and refreshes the confirm button;
 * afterTextChanged redraws the digit backgrounds and hides the invalid token error.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Responsible for updating the digits being filled in real time, in the background, change confirm button state and hide
 * error view when digits are filled in.
 */
public final class CreditCardCodeTextWatcher implements TextWatcher {

    private boolean isTyping;

    private int numberOfCharactersBeforeErasing;

    final ValidateCreditCardActivity activity;

    public CreditCardCodeTextWatcher(ValidateCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ValidateCreditCardActivity.getCustomValidationKeyView(activity).updateDigitBackgrounds();
        ValidateCreditCardActivity.getInvalidTokenErrorViewContainer(activity).setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isTyping = after > count;
        numberOfCharactersBeforeErasing = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting one character from "1234" records length 4 and isTyping false, so
        // updateDigits gets 4 - 3 = 1; typing a fifth character gives 4 - 5 = -1 with isTyping
        // true.
        ValidateCreditCardActivity.getCustomValidationKeyView(activity).updateDigits(
                numberOfCharactersBeforeErasing - s.length(),
                s.toString(),
                isTyping
        );
        ValidateCreditCardActivity.updateConfirmButtonState(activity);
    }

}
