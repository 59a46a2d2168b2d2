/*
 * Receives navigation events from the registration screens and acts on RegisterActivity. Selecting
 * a subscription stores the category, document type and identifier on the activity, then opens the
 * privacy policy. Going back to start launches RecoverCredentialsActivity and then confirms the
 * activity's dialog. Credential and code events have no effect here.
 */
package com.raldelix.miclaro.controller.register;

import android.content.Intent;

import com.raldelix.miclaro.controller.recoverpassword.RecoverCredentialsActivity;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;

/**
 * Listener used to forward user navigation events within {@link RegisterActivity}.
 */
public final class RegisterNavigationListener implements RegistrationNavigator
{

    // Outer class.
	final RegisterActivity activity;

    /**
     * Constructs a listener used to forward user navigation events within {@link RegisterActivity}.
     */
    public RegisterNavigationListener(RegisterActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onSubscriptionSelected(CustomerSubscriptionCategory customerSubscriptionCategory,
                                       String validationType, String validationId)
    {
        // These three values must be stored before the privacy policy is shown, because
        // RegisterValidationListener reads them back later to fill the Subscription and choose the
        // categories.
        RegisterActivity.setCustomerSubscriptionCategory(activity, customerSubscriptionCategory);
        RegisterActivity.setDocumentType(activity, validationType);
        RegisterActivity.setDocumentIdentifier(activity, validationId);

        RegisterActivity.showPrivacyPolicy(activity);
    }

    /**
     * Both this callback and onCodeEntered have empty bodies, so nothing happens when they fire.
     */
    @Override
    public void onCredentialsSelected(String username, String email)
    {

    }

    @Override
    public void onCodeEntered(String code)
    {

    }

    @Override
    public void onBackToStart()
    {
        // The recover-credentials screen is started first, then onDialogConfirmed runs on this
        // same activity.
        activity.startActivity(new Intent(activity, RecoverCredentialsActivity.class));

        activity.onDialogConfirmed();
    }
}
