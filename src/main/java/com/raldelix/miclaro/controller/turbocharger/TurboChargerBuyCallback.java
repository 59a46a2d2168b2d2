/*
 * Handles the outcome of the turbo-charger purchase request. Success dismisses the loading dialog,
 * opens the transaction-successful screen and records an analytics event. A failure also dismisses
 * the dialog, then picks the error text from the HTTP response code together with the server's
 * status and error codes. A 403 response shows the invalid-token dialog instead of an error
 * message.
 */
package com.raldelix.miclaro.controller.turbocharger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class TurboChargerBuyCallback implements GenericTaskCallback {
    final TurboChargerForOfferActivity turboChargerActivity;
    final LoadingDialog customLoadingDialog;

    public TurboChargerBuyCallback(TurboChargerForOfferActivity turboChargerActivity, LoadingDialog customLoadingDialog) {
        this.turboChargerActivity = turboChargerActivity;
        this.customLoadingDialog = customLoadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        // Dismissing first keeps the loading dialog from staying over the success screen.
        customLoadingDialog.dismissDialog();
        TurboChargerForOfferActivity.startTransactionSuccessful(turboChargerActivity);
        turboChargerActivity.trackAnalyticsEvent(R.string.buy_turbo_charger_for_offer_event_name);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        customLoadingDialog.dismissDialog();
        // Any missing link in the chain falls back to the generic processing-error dialog: a null
        // response, null error object, null message or empty message. This also guards the
        // getMessage() reads below.
        if (apiResponse == null || apiResponse.getMessageError() == null ||
                apiResponse.getMessageError().getMessage() == null ||
                apiResponse.getMessageError().getMessage().isEmpty()) {
            turboChargerActivity.showErrorProcessingDialog();
            return;
        }
        String errorMessage = apiResponse.getMessageError().getMessage();
        int statusCode = apiResponse.getMessageError().getStatusCode();
        // The switch uses the HTTP response code. The statusCode read above only matters for the
        // 400 and 406 cases.
        switch (apiResponse.getResponseCode()) {
            case 400:
            case 406: {
                // Status 15 replaces the server text with the local invalid-password string. Any
                // other status keeps the server's message.
                if (statusCode == 15) {
                    errorMessage = turboChargerActivity.getString(R.string.invalid_password);
                }
                turboChargerActivity.showErrorDialog(R.string.empty_title, errorMessage);
                break;
            }
            case 404: {
                // A 404 always shows the local subscription-not-found text and ignores the server
                // message.
                errorMessage = turboChargerActivity.getString(R.string.pcrf_error_subscription_not_found);
                turboChargerActivity.showErrorDialog(R.string.empty_title, errorMessage);
                break;
            }
            case 403: {
                // 403 is treated as an expired session, so no error dialog is shown here.
                SessionInvalidator.showInvalidTokenDialog(turboChargerActivity);
                break;
            }
            case 409: {
                // For example, a code that parses to 1011 or -9007 shows the local exceed-limit
                // string. Any other code shows the server's message.
                int pcrfErrorCode = AppUtils.parseErrorCode(apiResponse.getMessageError().getCode());
                if (pcrfErrorCode == -9007 || pcrfErrorCode == 1011) {
                    errorMessage = turboChargerActivity.getString(R.string.pcrf_error_subscription_could_not_buy_data_packet_exceed_limit);
                } else {
                    errorMessage = apiResponse.getMessageError().getMessage();
                }
                turboChargerActivity.showErrorDialog(R.string.empty_title, errorMessage);
                break;
            }
            default: {
                // Unlisted response codes show the server's message unchanged.
                turboChargerActivity.showErrorDialog(R.string.empty_title, errorMessage);
            }
        }
    }
}
