/*
 * Handles the result of the credit card registration request, dismissing the loading dialog first
 * on both paths. On success the response JSON becomes a CreditCard whose status is derived from
 * its description, token and expiry flags, and the card goes to the success screen with a result
 * expected back. On failure the response code and any error or SVA message decide which dialog
 * text is shown.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;

public final class RegisterCreditCardTaskListener implements GenericTaskCallback {

    final RegisterCreditCardActivity activity;
    final LoadingDialog loadingDialog;

    public RegisterCreditCardTaskListener(RegisterCreditCardActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse result) {
        loadingDialog.dismissDialog();
        int defaultZeroValue = RegisterCreditCardActivity.DEFAULT_ZERO_VALUE;
        // The response content must be a JSON string; the cast fails otherwise.
        CreditCard creditCard = new Gson().fromJson((String) result.getResponseContent(), CreditCard.class);
        // The status is computed here from three fields of the parsed card, so the success screen
        // receives the card with its status already set.
        creditCard.setCardStatus(CreditCardStatus.Companion.getCreditCardStatusFromDescription(creditCard.getStatus(),
                creditCard.isRequireToken(), creditCard.isExpired()));
        Intent intent = new Intent(activity, ManageCreditCardSuccessful.class);
        intent.setAction("com.raldelix.miclaro.REGISTER_CREDIT_CARD");
        intent.putExtra(ActivityConstants.Extras.CREDIT_CARD.toString(), creditCard);
        // The success screen's result comes back to the registering activity under request code
        // 22.
        activity.startActivityForResult(intent, 22);
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        loadingDialog.dismissDialog();
        if (result != null) {
            switch (result.getResponseCode()) {
                case 303:
                    AppUtils.showResourceDialog(activity, R.string.empty_title, R.string.timeout_message,
                            R.string.accept);
                    break;

                case 400:
                case 406:
                    // Without an error object there is no status code to inspect, so the generic
                    // message is shown.
                    if (result.getMessageError() == null) {
                        AppUtils.showTextDialog(activity, R.string.empty_title,
                                activity.getString(R.string.error_processing_request), R.string.accept);
                    } else {
                        // The checks below compare the error object's status code, not the HTTP
                        // code, so a 400 response carrying status 412 shows the CVV message.
                        final int errorCode = result.getMessageError().getStatusCode();
                        final int respCodeForPasswordIncorrect = 15;
                        // Status 15 shows the invalid password text and is checked first, so it
                        // wins even when an SVA message is also present.
                        if (errorCode == respCodeForPasswordIncorrect) {
                            AppUtils.showTextDialog(activity, R.string.empty_title,
                                    activity.getString(R.string.invalid_password), R.string.accept);
                            break;
                        }

                        // Any non-null SVA message ends the case here, before the CVV check: an
                        // empty one falls back to the generic text, otherwise the server's text is
                        // shown as is.
                        if (result.getSvaMessageResponse() != null &&
                                result.getSvaMessageResponse().getSvaResponse() != null &&
                                result.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage() != null) {
                            String svaMessage = result.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage();
                            if (svaMessage.isEmpty()) {
                                AppUtils.showTextDialog(activity, R.string.empty_title,
                                        activity.getString(R.string.error_processing_request), R.string.accept);
                            } else {
                                AppUtils.showTextDialog(activity, R.string.empty_title, svaMessage,
                                        R.string.accept);
                            }
                            break;
                        }

                        final int invalidCvv = 412;
                        if (errorCode == invalidCvv) {
                            // The screen's stored invalid-CVV text is preferred; the invalid_cvv
                            // resource is used only when that text is null.
                            String messageInvalidCvv = RegisterCreditCardActivity.getInvalidCvvResponse(activity) == null
                                    ? activity.getString(R.string.invalid_cvv)
                                    : RegisterCreditCardActivity.getInvalidCvvResponse(activity);
                            AppUtils.showTextDialog(activity, R.string.empty_title, messageInvalidCvv,
                                    R.string.accept);
                        } else {
                            AppUtils.showTextDialog(activity, R.string.empty_title,
                                    activity.getString(R.string.error_processing_request), R.string.accept);
                        }

                    }
                    break;
                case 403:
                    SessionInvalidator.showInvalidTokenDialog(RegisterCreditCardActivity.getActivityContext(activity));
                    break;
                default:
                    // Other codes log the error message when one exists, then show a dialog only
                    // if an SVA response object is present: its message when non-empty, the
                    // generic text when null or empty.
                    if (result.getMessageError() != null) {
                        AppUtils.log(6
                                , "RegisterCreditCard.GetRegisterCreditCardTask - errorMessage",
                                result.getMessageError().getMessage());
                    }

                    if (result.getSvaMessageResponse() != null &&
                            result.getSvaMessageResponse().getSvaResponse() != null) {
                        if (!StringUtils.isNullOrEmpty(result.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage())) {
                            String svaMessage =
                                    result.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage();
                            AppUtils.showTextDialog(activity, R.string.empty_title, svaMessage,
                                    R.string.accept);
                        } else {
                            AppUtils.showTextDialog(activity, R.string.empty_title,
                                    activity.getString(R.string.error_processing_request), R.string.accept);
                        }
                    }
                    break;
            }
        } else {
            // A null result has no code to inspect, so the screen's own message dialog shows the
            // generic error.
            activity.showMessageDialog(R.string.empty_title
                    , activity.getString(R.string.error_processing_request), true);
        }
    }
}
