/*
 * When its task delivers a value, it sends the entered credentials from
 * UserCredentialsValidationFragment to the fragment's listener. The values sent are the username
 * text, the password confirmation text, the offers switch state and the input-validators version.
 * On error it shows the username error instead.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Callback that submits the entered credentials once its task completes.
 */
public final class UserCredentialsTaskCallback implements ValueTaskCallback
{

    // Outer class.
    final UserCredentialsValidationFragment fragment;

    /**
     * Constructs a callback that submits the entered credentials of the {@link UserCredentialsValidationFragment}.
     */
    public UserCredentialsTaskCallback(UserCredentialsValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * The result and tag are ignored; finishing the task only triggers reading the fields.
     */
    @Override
    public void onValueReceived(Object result, String tag)
    {
        // If either field's text is null, nothing is submitted and no error is shown.
        if (UserCredentialsValidationFragment.getUsernameEditText(this.fragment).getText() != null
                && UserCredentialsValidationFragment.getPasswordConfirmationEditText(this.fragment).getText() != null)
        {
            // The username goes into the listener's email parameter, and the password comes from
            // the confirmation field.
            UserCredentialsValidationFragment.getOnActionPerformedSuccessfullyListener(this.fragment).submitValidation(
                UserCredentialsValidationFragment.getUsernameEditText(this.fragment).getText().toString(),
                UserCredentialsValidationFragment.getPasswordConfirmationEditText(this.fragment).getText().toString(),
                UserCredentialsValidationFragment.getOffersByEmailSwitchView(this.fragment).isChecked(),
                UserCredentialsValidationFragment.getRequestInputValidators(this.fragment).getVersion()
            );
        }

    }

    /**
     * Every error response leads to the same username error, whatever its code.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        UserCredentialsValidationFragment.showUsernameError(this.fragment);
    }
}
