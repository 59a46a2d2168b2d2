/*
 * Validates the email field on every keystroke. It shows or clears the inline error and enables
 * the continue button only for a valid address. All views are read through
 * DuplicatedEmailValidationFragment's static getters.
 */
package com.raldelix.miclaro.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

public final class EmailTextWatcher2 implements TextWatcher {

    private final DuplicatedEmailValidationFragment fragment;

    public EmailTextWatcher2(DuplicatedEmailValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the fragment's input view instead of s, so the check always reflects that field's
        // full current text.
        Editable email = DuplicatedEmailValidationFragment.getEmailInputView(fragment).getText();
        boolean validEmail = StringUtils.isValidEmail(email.toString());
        // The error appears only for non-empty invalid text. An empty field takes the else branch,
        // which clears the error and restores the normal border.
        if (!validEmail && !TextUtils.isEmpty(DuplicatedEmailValidationFragment.getEmailInputView(fragment).getText().toString()))
            fragment.showErrorMessage(DuplicatedEmailValidationFragment.getInvalidEmailAddressErrorMessage(fragment));
        else {
            DuplicatedEmailValidationFragment.getErrorMessageContainer(fragment).setVisibility(View.INVISIBLE);
            DuplicatedEmailValidationFragment.getErrorMessageView(fragment).setText("");
            DuplicatedEmailValidationFragment.getEmailContainer(fragment).setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
        }
        // Runs after both branches, so an empty field clears the error but still leaves the button
        // disabled.
        DuplicatedEmailValidationFragment.getContinueButton(fragment).setEnabled(validEmail);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
