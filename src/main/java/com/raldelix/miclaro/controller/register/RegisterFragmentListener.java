/*
 * Turns callbacks from the registration fragments into calls on the hosting RegisterActivity, so
 * one object serves several listener interfaces and each fragment can be given the same instance.
 * Each callback forwards directly and keeps no state beyond the activity reference.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RegisterFragmentListener implements ValidationCategoryCallback, ResultCallback,
        TokenResultListener, EmailValidationListener {

    public final RegisterActivity activity;

    public RegisterFragmentListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Implementing {@link ValidationCategoryCallback#selectValidationCategory(CustomerSubscriptionCategory.ValidationCategory)}
     * method.
     * @param category {@inheritDoc}.
     */
    @Override
    public void selectValidationCategory(CustomerSubscriptionCategory.ValidationCategory category) {
        RegisterActivity.handleValidationCategory(activity, category);
    }

    /**
     * Implementing {@link ResultCallback#onComplete()} method.
     */
    @Override
    public void onComplete() {
        // A fragment's completion is treated as the signal to submit the whole registration.
        activity.submitRegistration();
    }

    @Override
    public void onTokenResult(String token, ApiResponse response) {
        // The action is always VALIDATE_MOBILE_SUBSCRIPTION, and the activity takes the response
        // before the token, which is the reverse of this callback's parameter order.
        activity.showTokenValidationStep(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION,
                response, token);
    }

}
