package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.entities.subscriptions.Subscription;

/**
 * Listener that stores the entered credentials and proceeds with the validation categories of the registration.
 */
public final class RegisterValidationListener implements CredentialsValidationListener
{

    // Outer class.
    final RegisterActivity activity;

    /**
     * Constructs a listener that receives events of user interactions for registration.
     *
     * @param activity the {@link RegisterActivity} associated with this listener
     */
    public RegisterValidationListener(RegisterActivity activity)
    {
        this.activity = activity;
    }


    /**
     * With missing or empty validation categories the call returns early, and none of the
     * credentials are stored.
     */
    @Override
    public void submitValidation(String email, String password, Boolean offersByEmail, String version)
    {
        // Check if obtained validation types are not empty.
        if(RegisterActivity.getCustomerSubscriptionCategory(this.activity) == null
                || RegisterActivity.getCustomerSubscriptionCategory(this.activity).getValidationCategories() == null
                || RegisterActivity.getCustomerSubscriptionCategory(this.activity).getValidationCategories().size() <= 0)
        {
            return;
        }

        // Store the subscription information.
        Subscription subscription = Subscription.getInstance();
        subscription.setDocumentType(RegisterActivity.getDocumentType(this.activity));
        subscription.setDocumentIdentifier(RegisterActivity.getDocumentIdentifier(this.activity));

        // Store the required credentials.
        RegisterActivity.setUserName(this.activity, email);
        RegisterActivity.setUserPassword(this.activity, password);
        RegisterActivity.setUserNotifications(this.activity, offersByEmail);
        // The validators version passed in is stored through setRegistrationToken.
        RegisterActivity.setCredentialsRegexValidationVersion(this.activity, version);

        // Proceed to next step.
        RegisterActivity.showCategorySelection(this.activity, RegisterActivity.getCustomerSubscriptionCategory(this.activity));
    }

    /**
     * Intentionally empty; skipping has no effect on registration.
     */
    @Override
    public void onSkipped()
    {

    }
}
