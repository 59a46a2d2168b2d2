/*
 * Handles the result of the credit-card purchase of an offer. A successful
 * PaymentsTransactionResponse dismisses the loading dialog and opens the payment receipt. Errors
 * are routed by HTTP status: 400 and 406 are decoded here from the message error, 404, 403 and 409
 * go to the activity's static handlers, and any other status shows the server message or a generic
 * error. The CreditCardPurchase supplies the terminal used when a 406 code has no specific
 * mapping.
 */
package com.raldelix.miclaro.controller.offers;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse;
import com.raldelix.miclaro.entities.transaction.CreditCardPurchase;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.CmsTaskCallback;
import com.raldelix.miclaro.networking.ServiceErrorCodes;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.net.HttpURLConnection;

public final class BuyOfferPurchaseCallback implements ValueTaskCallback {

    /**
     * The current loading dialog instance that will be used
     * to display the modal view that will indicate that
     * the call is being processed and the carried object
     * that holds some transactional details.
     */
    private final LoadingDialog loadingDialog;
    /**
     * Read only in the 406 path, where its terminal is passed to StringUtils.handleTerminalError.
     */
    private final CreditCardPurchase creditCardPurchase;

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BuyOfferConfirmationActivity buyOfferActivity;

    public BuyOfferPurchaseCallback(BuyOfferConfirmationActivity buyOfferActivity, LoadingDialog loadingDialog, CreditCardPurchase creditCardPurchase) {
        this.buyOfferActivity = buyOfferActivity;
        this.loadingDialog = loadingDialog;
        this.creditCardPurchase = creditCardPurchase;
    }

    @Override
    public final void onValueReceived(Object value, String key) {
        // The cast requires the task to deliver a PaymentsTransactionResponse, and the dialog is
        // dismissed before the receipt screen opens.
        final PaymentsTransactionResponse paymentResponse = (PaymentsTransactionResponse) value;
        loadingDialog.dismissDialog();
        BuyOfferConfirmationActivity.openPaymentReceipt(buyOfferActivity, paymentResponse);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // The response is dereferenced without a null check, so a null response raises
        // NullPointerException here and callers must pass one.
        switch (response.getResponseCode()) {
            case HttpURLConnection.HTTP_BAD_REQUEST: {
                if (response.getMessageError() != null) {
                    // Status code 15 is checked before error code 1010, so a message error
                    // carrying both shows the invalid-password dialog.
                    if (response.getMessageError().getStatusCode() == 15) {
                        buyOfferActivity.showInvalidPasswordDialog();
                    } else if (response.getMessageError().getErrorCode() == 1010) {
                        buyOfferActivity.showErrorDialog(R.string.empty_title,
                                buyOfferActivity.getString(R.string.not_authorized_payment));
                    } else {
                        buyOfferActivity.showErrorProcessingDialog();
                    }
                } else {
                    buyOfferActivity.showErrorProcessingDialog();
                }
                break;
            }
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
                // the purchase was rejected; we look for the most suitable message to display
                if (response.getMessageError() != null) {
                    // The server code and message are logged at WARN level before a dialog is
                    // chosen.
                    AppUtils.log(Log.WARN,
                            BuyOfferConfirmationActivity.buildLogTag(".handleNotAcceptableResponse"),
                            AppUtils.formatError(response.getMessageError().getCode(),
                                    response.getMessageError().getMessage()));
                    // Error code 9011 is read from getErrorCode(), while the branches below parse
                    // the string from getCode(). A 9011 shows the already-provisioned dialog and
                    // stops there.
                    if (response.getMessageError().getErrorCode() == 9011) {
                        AppUtils.showDialog(buyOfferActivity, R.string.empty_title,
                                buyOfferActivity.getString(R.string.pcrf_error_data_packet_already_provisioned),
                                R.string.accept);
                        break;
                    }
                    // The parsed code picks the message: 0 gives the generic message, 110 the
                    // invalid-password text, and 401 the subscription text.
                    final int errorCode = AppUtils.parseErrorCode(response.getMessageError().getCode());
                    int messageResource;
                    if (errorCode == 0) {
                        messageResource = R.string.error_processing_request;
                    } else if (errorCode == -9003 || errorCode == 1010) {
                        // For -9003 or 1010, a CMS lookup for the refill-balance message is
                        // launched through CmsTaskCallback, and the generic message is still shown
                        // right away below.
                        final String cmsKey = CmsMessageInformation.NEED_TO_REFILL_BALANCE.getValue();
                        final CmsTaskCallback cmsMessageListener =
                                new CmsTaskCallback(cmsKey, buyOfferActivity);
                        new TaskLauncher(buyOfferActivity, cmsKey, cmsMessageListener, true);
                        messageResource = R.string.error_processing_request;
                    } else if (errorCode == 110) {
                        messageResource = R.string.invalid_password;
                    } else if (errorCode == 401) {
                        messageResource = R.string.invalid_subscription_for_purchasing_data_packet_transaction;
                    } else {
                        // Codes with no mapping first go to handleTerminalError with the purchase
                        // terminal; if it returns true the switch ends and no dialog is shown
                        // here.
                        if (StringUtils.handleTerminalError(response.getMessageError(), buyOfferActivity,
                                creditCardPurchase.getTerminal())) {
                            break;
                        }
                        // A result of 0 is not a valid resource id, so the generic message is used
                        // instead.
                        messageResource = ServiceErrorCodes.getErrorStringResId(errorCode);
                        if (messageResource == 0) {
                            messageResource = R.string.error_processing_request;
                        }
                    }
                    buyOfferActivity.showErrorDialog(buyOfferActivity.getString(messageResource));
                }
                break;
            }
            // For any other status, a non-empty server message is shown as it is in a confirm
            // dialog; a null or empty message gets the generic processing dialog.
            default: {
                // in case an unexpected error occurs, we will report it to the end user
                // as an general processing error
                if (response.getMessageError() != null &&
                        response.getMessageError().getMessage() != null &&
                        !response.getMessageError().getMessage().isEmpty()) {
                    buyOfferActivity.showConfirmDialog(R.string.empty_title,
                            response.getMessageError().getMessage(), R.string.accept, false);
                } else {
                    buyOfferActivity.showErrorProcessingDialog();
                }
                break;
            }
        }
    }
}
