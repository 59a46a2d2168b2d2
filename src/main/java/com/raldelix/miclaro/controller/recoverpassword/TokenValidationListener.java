/*
 * Reacts to the token validation error screen for one validation attempt, holding the action and
 * the value being validated. Cancelling a mobile subscription validation returns to the
 * duplicated-email validation. Cancelling any other action shows the duplicated-email changed
 * success screen. Errors go back to the activity with the stored value and action so it can show
 * the matching error.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;

public final class TokenValidationListener implements TokenValidationErrorListener {
    final RecoverCredentialsActivity activity;
    final TokenValidationFragment.TokenValidationFragmentAction fragmentAction;
    final String valueToValidate;

    public TokenValidationListener(RecoverCredentialsActivity activity, TokenValidationFragment.TokenValidationFragmentAction action, String value) {
        this.activity = activity;
        this.fragmentAction = action;
        this.valueToValidate = value;
    }

    @Override
    public final void onCancel() {
        // The constant is on the left of equals, so a null action takes the success branch instead
        // of throwing.
        if (TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(this.fragmentAction)) {
            this.activity.showDuplicatedEmailValidation();
        } else {
            RecoverCredentialsActivity.showDuplicatedEmailChangedSuccess(this.activity);
        }
    }

    @Override
    public final void onError(TokenValidationErrorFragment.TokenError error, boolean isTokenExpired) {
        RecoverCredentialsActivity.showTokenValidationError(this.activity, this.valueToValidate, error, isTokenExpired, this.fragmentAction);
    }
}
