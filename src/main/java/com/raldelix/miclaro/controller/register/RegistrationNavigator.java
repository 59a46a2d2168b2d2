/*
 * Declares the steps of the registration flow: returning to the start, choosing credentials,
 * choosing a subscription and entering a code.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;

public interface RegistrationNavigator {

    void onBackToStart();

    void onCredentialsSelected(String email, String password);

    void onSubscriptionSelected(CustomerSubscriptionCategory subscriptionType, String subscriptionNumber, String subscriptionPackageName);

    void onCodeEntered(String code);

}
