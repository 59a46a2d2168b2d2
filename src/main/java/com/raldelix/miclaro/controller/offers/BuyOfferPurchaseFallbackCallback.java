/*
 * Handles the result of a purchase task that reports through GenericTaskCallback with a raw
 * ApiResponse. On success the response body is parsed as JSON into a PaymentsTransactionResponse,
 * the receipt is opened, and the loading dialog is dismissed. On error the dialog is dismissed
 * first, and the HTTP status selects a handler: 404, 403, 409 and 406 go to the activity's static
 * handlers, and anything else shows the server message or a generic error.
 */
package com.raldelix.miclaro.controller.offers;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

public final class BuyOfferPurchaseFallbackCallback implements GenericTaskCallback {

    /**
     * The current loading dialog instance that will be used
     * to display the modal view that will indicate that
     * the call is being processed.
     */
    private final LoadingDialog loadingDialog;

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BuyOfferConfirmationActivity buyOfferActivity;

    public BuyOfferPurchaseFallbackCallback(BuyOfferConfirmationActivity buyOfferActivity, LoadingDialog loadingDialog) {
        this.buyOfferActivity = buyOfferActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        // The response content is cast to String and must hold JSON matching
        // PaymentsTransactionResponse.
        final PaymentsTransactionResponse paymentResponse =
                new Gson().fromJson((String) response.getResponseContent(), PaymentsTransactionResponse.class);
        BuyOfferConfirmationActivity.openPaymentReceipt(buyOfferActivity,
                paymentResponse);
        loadingDialog.dismissDialog();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // A null response only dismisses the dialog; no message is shown to the user.
        if (response != null) {
            switch (response.getResponseCode()) {
                case HttpURLConnection.HTTP_NOT_FOUND: {
                    BuyOfferConfirmationActivity.handleNotFoundResponse(buyOfferActivity, response);
                    break;
                }
                case HttpURLConnection.HTTP_FORBIDDEN: {
                    BuyOfferConfirmationActivity.handleForbiddenResponse(buyOfferActivity, response);
                    break;
                }
                case HttpURLConnection.HTTP_CONFLICT: {
                    BuyOfferConfirmationActivity.handleConflictResponse(buyOfferActivity, response);
                    break;
                }
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE: {
                    // Unlike the purchase callback, 406 responses are handed entirely to the
                    // activity's handleNotAcceptableResponse.
                    BuyOfferConfirmationActivity.handleNotAcceptableResponse(buyOfferActivity, response);
                    break;
                }
                default: {
                    // in case an unexpected error occurs, we will report it to the end user
                    // as an general processing error
                    if (response.getMessageError() != null) {
                        if (response.getMessageError().getMessage() != null) {
                            buyOfferActivity.showErrorDialog(response.getMessageError().getMessage());
                        } else {
                            buyOfferActivity.showErrorDialog(buyOfferActivity.getString(R.string.error_processing_request));
                        }
                        androidx.navigation.o_2.reportApiError(response, response.getMessageError().getCode(),
                                Log.ERROR, BuyOfferConfirmationActivity.buildLogTag(".onPostExecute"));
                    } else {
                        // Without a message error there is no code to report, so only the generic
                        // dialog is shown.
                        buyOfferActivity.showErrorDialog(buyOfferActivity.getString(R.string.error_processing_request));
                    }
                    break;
                }
            }
        }
    }
}
