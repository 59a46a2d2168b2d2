/*
 * Revalidates the whole edit-password form on each text change and toggles the password error
 * container. It then enables or disables the continue button once the edit completes.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PasswordTextWatcher implements TextWatcher {

    final WifiEditPasswordFragment fragment;

    private boolean validationResults;

    public PasswordTextWatcher(WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        //nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The result is kept in a field because the button is set in afterTextChanged, which runs
        // after this method for the same edit.
        validationResults = WifiEditPasswordFragment.isFormValid(fragment);

        // Counts as empty when no text remains after the change. For example, clearing
        // "abc" leaves a length of 0.
        boolean givenPasswordEmpty = (charSequence.length() == 0);

        // The error is hidden when the text is empty or the confirm field has focus. For example,
        // typing "a" while the password field is focused makes it visible.
        WifiEditPasswordFragment.getPasswordErrorContainer(fragment).
                setVisibility(givenPasswordEmpty || WifiEditPasswordFragment.getConfirmPasswordEditText(fragment).hasFocus() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        WifiEditPasswordFragment.getContinueButton(fragment).setEnabled(validationResults);
    }
}
