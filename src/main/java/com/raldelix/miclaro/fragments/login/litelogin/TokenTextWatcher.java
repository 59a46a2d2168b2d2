/*
 * Keeps the digit boxes and the confirm button in step with the token field as it is edited.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.text.Editable;
import android.text.TextWatcher;

public class TokenTextWatcher implements TextWatcher {

    final LiteLoginRequestTokenFragment liteLoginFragment;

    private boolean isTyping;

    private int numberOfCharactersBeforeErasing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // after > count means characters are being added; the old length is saved for
        // onTextChanged.
        this.isTyping = after > count;
        this.numberOfCharactersBeforeErasing = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first argument is the old length minus the new one. Typing from 3 to 4 characters
        // gives -1, deleting from 4 to 3 gives 1, and a same-length replacement gives 0.
        LiteLoginRequestTokenFragment.getValidationKeyViewContainer(this.liteLoginFragment).updateDigits(this.numberOfCharactersBeforeErasing - s.length(), s.toString(), this.isTyping);
        LiteLoginRequestTokenFragment.getConfirmButton(this.liteLoginFragment).setEnabled(LiteLoginRequestTokenFragment.isValidationKeyComplete(this.liteLoginFragment));
        // Errors are cleared only while typing, so deleting keeps an error message visible.
        if (this.isTyping) {
            LiteLoginRequestTokenFragment.hideErrorMessage(this.liteLoginFragment);
            LiteLoginRequestTokenFragment.getValidationKeyViewContainer(this.liteLoginFragment).updateDigitBackgrounds();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public TokenTextWatcher(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
