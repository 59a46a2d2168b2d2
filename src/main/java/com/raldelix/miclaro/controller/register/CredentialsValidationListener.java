package com.raldelix.miclaro.controller.register;

/**
 * Interface used to notify user interaction events to {@link RegisterActivity}.
 */
public interface CredentialsValidationListener
{

    /**
     * Called when the user entered the credentials.
     *
     * @param email the value for the email the user entered
     * @param password the value for the password the user entered
     * @param offersByEmail whether the user wants to receive offers via email
     * @param version the version of the input validators
     */
    void submitValidation(String email, String password, Boolean offersByEmail, String version);

    /**
     * Called when the credentials step is skipped.
     */
    void onSkipped();
}
