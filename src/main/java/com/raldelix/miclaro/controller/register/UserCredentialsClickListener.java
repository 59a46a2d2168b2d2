/*
 * Dispatches clicks to UserCredentialsValidationFragment static handlers by an action code fixed
 * at construction: 0 submits the form, 1 to 3 toggle visibility of the current, new and
 * confirmation password fields, and any other code hides the keyboard.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

public final class UserCredentialsClickListener implements View.OnClickListener
{
    public final int action;
    public final UserCredentialsValidationFragment fragment;

    public UserCredentialsClickListener(UserCredentialsValidationFragment fragment, int id) {
        this.action = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                UserCredentialsValidationFragment.submitForm(fragment);
                break;
            case 1:
                UserCredentialsValidationFragment.toggleCurrentPasswordVisibility(fragment);
                break;
            case 2:
                UserCredentialsValidationFragment.togglePasswordVisibility(fragment);
                break;
            case 3:
                UserCredentialsValidationFragment.togglePasswordConfirmationVisibility(fragment);
                break;
            // Unlisted codes, negatives included, end up hiding the keyboard.
            default:
                UserCredentialsValidationFragment.hideKeyboard(fragment);
                break;
        }
    }
}
