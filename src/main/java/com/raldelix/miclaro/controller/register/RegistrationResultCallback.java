package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Callback that handles the registration result.
 */
public final class RegistrationResultCallback implements GenericTaskCallback
{

    // Outer class.
    final EmailValidationFragment fragment;

    /**
     * Constructs a callback that handles the registration result.
     * @param fragment The fragment that initiated the registration task
     */
    public RegistrationResultCallback(EmailValidationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result)
    {
        // The cast below requires this listener to be a RegisterEmailValidationListener; any other
        // type throws ClassCastException.
        EmailValidationListener listener = EmailValidationFragment.getOnEmailValidationListener(this.fragment);

        // Get the email entered by the user.
        String email = EmailValidationFragment.getEdtEmail(this.fragment).getText().toString().trim();

        // Propagate the event.
        RegisterActivity.handleEmailValidated(((RegisterFragmentListener) listener).activity, email, result);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // This assumes every error carries a message error; a null one throws NullPointerException
        // here.
        int statusCode = response.getMessageError().getStatusCode();

        if (statusCode == 3)
        {
            // There was an error, e-mail is already associated with an account.
            this.fragment.showEmailError(EmailValidationFragment.getEmailAlreadyRegisteredMessage(this.fragment));
        }
        else if (statusCode == 2)
        {
            // Invalid email.
            this.fragment.showEmailError(EmailValidationFragment.getEmailInvalidMessage(this.fragment));
        }
        else if (statusCode == 12)
        {
            // Token could not be sent.
            this.fragment.showEmailError(EmailValidationFragment.getCannotSendTokenErrorMessage(this.fragment));
            this.fragment.startResendCountdown();
        }
        else
        {
            // Show unexpected error message.
            AppUtils.showErrorDialog(EmailValidationFragment.getHostActivity(this.fragment), R.string.empty_title,
                    R.string.error_processing_request, R.string.accept);
        }
    }
}
