package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that should validate each input change and update the state of the Continue Button.
 */
public final class CredentialsTextWatcher implements TextWatcher
{

    // Outer class.
    final UserCredentialsValidationFragment fragment;

    // Working variables.

    /**
     * Field used to store temporal value for the validations returned by {@link UserCredentialsValidationFragment#isInputValid(UserCredentialsValidationFragment)}
     */
    private boolean validationResults;


    /**
     * Constructs a new {@link TextWatcher} that should validate each input change and update the state of the Continue Button.
     */
    public CredentialsTextWatcher(UserCredentialsValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * TextWatcher calls this before afterTextChanged for each edit. The result is kept in a field
     * and applied there.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // This runs on every keystroke, so isInputValid must be cheap and free of side effects on
        // the button.
        this.validationResults = UserCredentialsValidationFragment.isInputValid(this.fragment);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Top and bottom are passed to scrollBy, which takes relative offsets in pixels, not a
        // target position.
        UserCredentialsValidationFragment.getScrollView(this.fragment).scrollBy(UserCredentialsValidationFragment.getScrollView(this.fragment).getTop(),
                UserCredentialsValidationFragment.getScrollView(this.fragment).getBottom());

        // Use stored results.
        UserCredentialsValidationFragment.getContinueButton(this.fragment).setEnabled(this.validationResults);
    }
}
