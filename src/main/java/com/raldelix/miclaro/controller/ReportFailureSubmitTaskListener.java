/*
 * Submits the failure report and handles its outcome. getResult builds the JSON body from the
 * screen, picks one of three endpoint shapes and sends a POST through ApiClient. The success
 * callback opens the assistance success screen, and the error callback maps the response code to a
 * dialog. The screen and a separate Activity reference are both kept; the latter supplies tokens,
 * user data and the request context.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.material3.b_2;
import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.NetworkResultCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.HashMap;

/**
 * Creates the failure capture and handles the result
 */
public final class ReportFailureSubmitTaskListener implements NetworkResultCallback {

    final ReportFailureHelpOptionActivity activity;
    final Activity context;

    public ReportFailureSubmitTaskListener(ReportFailureHelpOptionActivity activity, ReportFailureHelpOptionActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final ApiResponse getResult() {

        String requestBody = ReportFailureHelpOptionActivity.buildFailureRequestJson(activity);
        String endpoint;
        String accessToken;

        // A report started from login goes to the feedback capture path on the base domain, with
        // no user ids and a null access token.
        if (ReportFailureHelpOptionActivity.isContactFromLogin(activity)) {
            HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            endpoint = b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN, "feedback")
                    .concat("/" + NetworkConstants.UrlPlaceHolders.CREATE_CAPTURE.getValue());
            accessToken = null;
        } else {
            // Lite customers also supply the service id of their first subscription, so their user
            // data must hold at least one subscription.
            if (activity.isLiteCustomer()) {
                accessToken = Tokens.getAccessToken(context);
                String userId = o_2.getActivityUserId(context);
                String serviceId = UserData.getInstance(context)
                        .getSubscriptions()
                        .get(0).getServiceId();
                HashMap<String, String> domains = ApiEndpoints.DOMAINS;
                // userId and serviceId are format arguments 1 and 2, and the trailing %2$s always
                // selects serviceId.
                endpoint = String.format(o_2.buildIdPlaceholderUrl(new StringBuilder(), "/feedback")
                                .concat("/" + NetworkConstants.UrlPlaceHolders.CREATE_CAPTURE.getValue())
                                .concat("/%2$s"),
                        userId, serviceId);
            } else {
                accessToken = Tokens.getAccessToken(context);
                String userId = o_2.getActivityUserId(context);
                HashMap<String, String> domains = ApiEndpoints.DOMAINS;
                endpoint = String.format(o_2.buildIdPlaceholderUrl(new StringBuilder(), "/feedback")
                                .concat("/" + NetworkConstants.UrlPlaceHolders.CREATE_CAPTURE.getValue()),
                        userId);
            }
        }

        // Every path builds the same POST request; only the token and endpoint differ.
        ApiRequest data = new ApiRequest(context, accessToken,
                endpoint, "POST", requestBody, null, null, false);
        return ApiClient.performHttpRequest2(data);
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse result) {
        int unsetValue = ReportFailureHelpOptionActivity.UNSET_VALUE;
        Intent intent = new Intent(activity, AssistanceSuccessfulActivity.class);
        intent.setAction("com.raldelix.miclaro.REPORT_FAILURE_HELP_OPTION");
        // The assistance screen's result returns to this screen under request code 9.
        activity.startActivityForResult(intent, 9);
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        // A missing result, error object or error message, or an empty message, shows the generic
        // dialog before the response code is read, so a 403 without a message never reaches the
        // invalid-token dialog.
        if (result == null || result.getMessageError() == null
                || result.getMessageError().getErrorMessage() == null
                || result.getMessageError().getErrorMessage().isEmpty()) {
            activity.showErrorProcessingDialog();
        } else {
            switch (result.getResponseCode()) {
                case 403: {
                    SessionInvalidator.showInvalidTokenDialog(activity);
                    break;
                }
                case 409: {
                    AppUtils.showTextDialog(activity, R.string.empty_title,
                            activity.getString(R.string.failure_case_already_reported_message), R.string.accept);
                    break;
                }
                case 412: {
                    // 412 shows the subscription-not-found text held by the screen.
                    AppUtils.showTextDialog(activity, R.string.empty_title,
                            ReportFailureHelpOptionActivity.getSubscriptionNotFoundMessage(activity), R.string.accept);
                    break;
                }
                case 503: {
                    AppUtils.showTextDialog(activity, R.string.empty_title,
                            activity.getString(R.string.other), R.string.accept);
                    break;
                }
                default: {
                    // Unlisted codes log the server's error message with this literal tag before
                    // the generic dialog.
                    AppUtils.log(6, "ReportFailureHelpOptionpostFeefbackReportFailure - result", result.getMessageError().getErrorMessage());
                    activity.showErrorProcessingDialog();
                    break;
                }
            }
        }
    }
}
