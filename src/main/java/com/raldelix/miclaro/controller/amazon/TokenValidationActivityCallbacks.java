/*
 * Reacts to the token validation error screen inside the subscription activity. Cancelling hides
 * the back button and moves to the confirmation step. An error shows the invalid-token step with
 * that error and the validation action given at construction.
 */
package com.raldelix.miclaro.controller.amazon;

import android.view.View;
import android.widget.ImageView;

import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment.TokenError;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment.TokenValidationFragmentAction;

public final class TokenValidationActivityCallbacks implements TokenValidationErrorListener {

    final AmazonPrimeSubscriptionActivity activity;
    final TokenValidationFragmentAction action;

    public TokenValidationActivityCallbacks(AmazonPrimeSubscriptionActivity activity, TokenValidationFragmentAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onCancel() {
        final ImageView backButton = AmazonPrimeSubscriptionActivity.getBackButton(activity);
        // GONE removes the button from the layout, not only from view, while the confirmation step
        // is shown.
        backButton.setVisibility(View.GONE);
        AmazonPrimeSubscriptionActivity.showConfirmationStep(activity);
    }

    @Override
    public void onError(TokenError tokenError, boolean isRequiredErrorCase) {
        // Each error reaches the invalid-token step with the action stored at construction,
        // whatever isRequiredErrorCase holds.
        AmazonPrimeSubscriptionActivity.showInvalidTokenStep(activity, tokenError, action);
    }

}
