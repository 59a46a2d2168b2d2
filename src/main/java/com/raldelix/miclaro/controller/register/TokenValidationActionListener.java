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
     * Only REGISTER_EMAIL_VALIDATION continues on cancel; every other action returns to the start
     * step.
     */
    @Override
    public void onCancel()
    {
        // On email validation, proceed with the email validation, otherwise return to start.
        if(TokenValidationFragment.TokenValidationFragmentAction.REGISTER_EMAIL_VALIDATION.equals(this.action))
        {
            RegisterActivity.showCredentialsValidation(this.activity);
        }
        else
        {
            // Return to start step.
            this.activity.onDialogConfirmed();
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
