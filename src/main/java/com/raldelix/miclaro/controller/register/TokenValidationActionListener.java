package com.raldelix.miclaro.controller.register;

/**
 * Listener handling the cancel and error events of a {@link TokenValidationFragment}.
 */
public final class TokenValidationActionListener implements TokenValidationErrorListener
{

    // Outer class.
    final RegisterActivity activity;

    // Action of the token validation.
    final TokenValidationFragment.TokenValidationFragmentAction action;

    // Value to validate.
    final String valueToValidate;

    // Fragment.
    final TokenValidationFragment fragment;

    /**
     * Constructs a listener handling the cancel and error events of a {@link TokenValidationFragment}.
     */
    public TokenValidationActionListener(RegisterActivity activity, TokenValidationFragment.TokenValidationFragmentAction action,
                                         String valueToValidate, TokenValidationFragment fragment)
    {
        this.activity = activity;
        this.action = action;
        this.valueToValidate = valueToValidate;
        this.fragment = fragment;
    }


    /**
     * Here onCancel is the success path: a confirmed e-mail goes on to the credentials, a confirmed
     * line submits the registration.
     */
    @Override
    public void onCancel()
    {
        // On email validation, proceed with the credentials, otherwise register the user.
        if(TokenValidationFragment.TokenValidationFragmentAction.REGISTER_EMAIL_VALIDATION.equals(this.action))
        {
            RegisterActivity.showCredentialsValidation(this.activity);
        }
        else
        {
            // The line is confirmed: register the user.
            this.activity.submitRegistration();
        }
    }

    /**
     * continueSettingEnabled is not forwarded; the stored value, action and fragment are passed
     * instead.
     */
    @Override
    public void onError(TokenValidationErrorFragment.TokenError tokenError, boolean continueSettingEnabled)
    {
        RegisterActivity.showTokenValidationError(this.activity, this.valueToValidate, tokenError, this.action, this.fragment);
    }
}
