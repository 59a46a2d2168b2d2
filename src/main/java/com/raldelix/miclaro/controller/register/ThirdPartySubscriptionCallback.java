/*
 * Completes the request that adds a third-party subscription from TokenValidationFragment, and
 * both outcomes dismiss the loading dialog first. Success logs an analytics event, removes the
 * cached third-party subscriptions entry and opens the success screen. An error is sorted first by
 * HTTP response code and then by numeric error code. A 403 opens the invalid-session dialog, a 406
 * with code 111 marks the entered code invalid, and other 406 codes and all other responses open
 * the error screen with a message. Every error is then logged.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import analytics.AnalyticsLogger;

public final class ThirdPartySubscriptionCallback implements GenericTaskCallback {

    final LoadingDialog loadingDialog;

    final TokenValidationFragment fragment;

    public ThirdPartySubscriptionCallback(TokenValidationFragment tokenValidationFragment, LoadingDialog loadingDialog) {
        this.fragment = tokenValidationFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        TokenValidationFragment tokenValidationFragment = this.fragment;
        AnalyticsLogger.logEvent(tokenValidationFragment.requireActivity(), AnalyticsManager.AnalyticsTool.ALL, tokenValidationFragment.getString(R.string.third_party_subscription_registered_event_name), null);
        CacheFacade.removeCached(CacheKeys.KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS);
        TokenValidationFragment.openTransactionSuccessful(tokenValidationFragment, TransactionType.ADD_THIRD_PARTY_SERVICE_SUCCESSFULLY, tokenValidationFragment.getString(R.string.empty_field));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The error code arrives as text and must be numeric, because Integer.parseInt throws
        // otherwise, before any branch or log runs.
        int parseInt = Integer.parseInt(apiResponse.getMessageError().getCode());
        TokenValidationFragment tokenValidationFragment = this.fragment;
        // The server message is the default text for the error screen, and only the 406 path below
        // replaces it.
        String message = apiResponse.getMessageError().getMessage();
        int responseCode = apiResponse.getResponseCode();
        if (responseCode != 403) {
            if (responseCode != 406) {
                TokenValidationFragment.openTransactionSuccessful(tokenValidationFragment, TransactionType.ADD_THIRD_PARTY_SERVICE_WITH_ERROR, message);
            } else if (parseInt == 111) {
                TokenValidationFragment.showInvalidCode(tokenValidationFragment);
            } else {
                // Within a 406, code 450 maps to the invalid-subscription text, 117 to the
                // document-mismatch text, and any other code to the unexpected-error text. For
                // example, a 406 with 117 shows the mismatch string instead of the server message.
                if (parseInt == 450) {
                    message = tokenValidationFragment.getString(R.string.invalid_subscription_for_third_party_payment);
                } else if (parseInt == 117) {
                    message = tokenValidationFragment.getString(R.string.document_identifier_mismatch);
                } else {
                    message = tokenValidationFragment.getString(R.string.unexpected_error_message);
                }
                TokenValidationFragment.openTransactionSuccessful(tokenValidationFragment, TransactionType.ADD_THIRD_PARTY_SERVICE_WITH_ERROR, message);
            }
        } else {
            SessionInvalidator.showInvalidTokenDialog(tokenValidationFragment.requireActivity());
        }
        // This runs after every branch, including 403 and 111, and logs under a tag built from
        // TokenValidationFragment and sendValidationToken.
        AppUtils.log(6, AppUtils.buildLogTag(TokenValidationFragment.class, "sendValidationToken", "Result"), apiResponse.getMessageError().getErrorMessage());
    }
}
