/*
 * Handles the result of the task that prepares a payment-button transaction for an offer purchase.
 * On success the loading dialog is dismissed, the activity starts payment-button processing with
 * the returned payload, and the purchase event is tracked. On failure the dialog is dismissed, and
 * the HTTP status plus the server error choose between the invalid-token, invalid-password and
 * generic processing dialogs.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.StringUtils;

import java.net.HttpURLConnection;

public final class BuyOfferPaymentButtonCallback implements ValueTaskCallback {

    /**
     * The current loading dialog instance that will be used
     * to display the modal view that will indicate that
     * the call is being processed and the carried object
     * that holds some transactional details.
     */
    private final LoadingDialog loadingDialog;

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BuyOfferConfirmationActivity buyOfferActivity;

    public BuyOfferPaymentButtonCallback(BuyOfferConfirmationActivity buyOfferActivity, LoadingDialog loadingDialog) {
        this.buyOfferActivity = buyOfferActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object value, String key) {
        // The value must be a PaymentButtonTransactionPayload; any other type raises
        // ClassCastException before the loading dialog is dismissed.
        final PaymentButtonTransactionPayload paymentButtonTransactionPayload =
                (PaymentButtonTransactionPayload) value;
        loadingDialog.dismissDialog();
        BuyOfferConfirmationActivity.startPaymentButtonProcessing(
                buyOfferActivity, paymentButtonTransactionPayload);

        // track the purchase event
        buyOfferActivity.trackPurchaseEvent();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // Without a response or a message error there is nothing to inspect, so the generic
        // processing dialog is shown.
        if (response == null || response.getMessageError() == null) {
            buyOfferActivity.showErrorProcessingDialog();
        } else {
            if (response.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                SessionInvalidator.showInvalidTokenDialog(buyOfferActivity);
                return;
            }
            // The isNumeric check keeps Integer.parseInt from throwing NumberFormatException. For
            // example, a 406 with code "110" shows the invalid-password dialog, while a 406 with
            // any other code falls through to the generic dialog in the final else.
            if (response.getResponseCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE
                    && StringUtils.isNumeric(response.getMessageError().getCode())) {
                if (Integer.parseInt(response.getMessageError().getCode()) == 110) {
                    buyOfferActivity.showInvalidPasswordDialog();
                    return;
                }
            }
            if (response.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                if (response.getMessageError().getStatusCode() == 15) {
                    buyOfferActivity.showInvalidPasswordDialog();
                    return;
                }
                buyOfferActivity.showErrorProcessingDialog();
            } else {
                buyOfferActivity.showErrorProcessingDialog();
            }
        }
    }
}
