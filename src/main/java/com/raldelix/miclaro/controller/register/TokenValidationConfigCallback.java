/*
 * Applies loaded app configuration to TokenValidationFragment before its screen texts load. It
 * picks the token length from the fragment's current action and sets the resend wait time, each
 * falling back to a default when the configured value is 0. Only then does it call
 * loadScreenMessages, so both values are on the fragment first. A configuration load error shows a
 * generic dialog instead, sets neither value and loads no texts.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class TokenValidationConfigCallback implements AppConfigurationsCallback {

    final TokenValidationFragment fragment;

    final View fragmentView;

    public TokenValidationConfigCallback(TokenValidationFragment tokenValidationFragment, View view) {
        this.fragment = tokenValidationFragment;
        this.fragmentView = view;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        TokenValidationFragment tokenValidationFragment = this.fragment;
        // Broadband validate or register uses the transaction SIM length, with a default of 5.
        // Mobile validate or register uses the lite token length, with a default of 6. Any other
        // action, including null, uses the registration email token length, with a default of 6.
        if (!TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(tokenValidationFragment.fragmentAction) && !TokenValidationFragment.TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(tokenValidationFragment.fragmentAction)) {
            TokenValidationFragment.TokenValidationFragmentAction mobileValidationAction = TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION;
            TokenValidationFragment.TokenValidationFragmentAction currentAction = tokenValidationFragment.fragmentAction;
            if (!mobileValidationAction.equals(currentAction) && !TokenValidationFragment.TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(currentAction)) {
                int tokenLength = 6;
                // A configured 0 means the value is unset: an email length of 0 keeps 6, while 8
                // replaces it with 8.
                if (appConfigurations.getValidations().getRegistrationEmailValidationTokenLength() != 0) {
                    tokenLength = appConfigurations.getValidations().getRegistrationEmailValidationTokenLength();
                }
                TokenValidationFragment.setValidationKeyLength(tokenValidationFragment, tokenLength);
            } else {
                int tokenLength = 6;
                if (appConfigurations.getValidations().getLiteTokenLength() != 0) {
                    tokenLength = appConfigurations.getValidations().getLiteTokenLength();
                }
                TokenValidationFragment.setValidationKeyLength(tokenValidationFragment, tokenLength);
            }
        } else {
            int tokenLength = 5;
            if (appConfigurations.getValidations().getTransactionSimLength() != 0) {
                tokenLength = appConfigurations.getValidations().getTransactionSimLength();
            }
            TokenValidationFragment.setValidationKeyLength(tokenValidationFragment, tokenLength);
        }
        // The resend wait is in milliseconds and applies to every action, and a configured 0 keeps
        // the default of 60000, which is one minute.
        int resendTokenTime = 60000;
        if (appConfigurations.getValidations().getEmailConfirmationResendTokenTimeInMillis() != 0) {
            resendTokenTime = appConfigurations.getValidations().getEmailConfirmationResendTokenTimeInMillis();
        }
        TokenValidationFragment.setResendTokenTime(tokenValidationFragment, resendTokenTime);
        TokenValidationFragment.loadScreenMessages(tokenValidationFragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showMessageDialog(TokenValidationFragment.getActivityContext(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
