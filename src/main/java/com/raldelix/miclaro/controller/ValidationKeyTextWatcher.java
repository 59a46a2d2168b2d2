/*
 * Keeps the validation key display and the confirm button in step with the input.
 * beforeTextChanged records state that onTextChanged then reads, so the watcher relies on that
 * call order.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValidationKeyTextWatcher implements TextWatcher
{
    final ValidateTransactionActivity activity;
    private boolean isTyping;
    private int numberOfCharactersBeforeErasing;

    public ValidationKeyTextWatcher(final ValidateTransactionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
        // Typing is true only when more characters are inserted than replaced.
        this.isTyping = after > count;
        this.numberOfCharactersBeforeErasing = s.length();
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
        // The first argument is the old length minus the new length. Deleting one of 4 characters
        // gives 1 with isTyping false. Typing one character after 3 gives -1 with isTyping true.
        ValidateTransactionActivity.getValidationKeyView(this.activity).updateDigits(numberOfCharactersBeforeErasing - s.length(), s.toString(), isTyping);
        // The confirm button is checked again on every change, so erasing a digit disables it
        // again.
        ValidateTransactionActivity.getConfirmButton(this.activity).setEnabled(ValidateTransactionActivity.isValidationKeyComplete(this.activity));
    }

    @Override
    public void afterTextChanged(final Editable s) {}
}
