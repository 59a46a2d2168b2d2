/*
 * Handles the result of a credit card validation request from ValidateCreditCardActivity, and both
 * callbacks dismiss the loading dialog first. A 200 success parses the body as TokenInfoResponse
 * and sets the activity's validation key from its expiration data. An error shows the server
 * message or a generic error; a 400 whose embedded server code is 200 instead starts a follow-up
 * task for the card's account number with a fresh loading dialog.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.TokenInfoResponse;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.Gson;

public final class ValidateCreditCardCallback implements GenericTaskCallback {
    final ValidateCreditCardActivity activity;
    final LoadingDialog loadingDialog;

    public ValidateCreditCardCallback(ValidateCreditCardActivity validateCreditCardActivity, LoadingDialog loadingDialog) {
        this.activity = validateCreditCardActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        if (apiResponse.getResponseCode() == 200) {
            // The response content is cast to String, so it must be the raw JSON text that Gson
            // maps onto TokenInfoResponse.
            TokenInfoResponse tokenInfoResponse = new Gson().fromJson((String) apiResponse.getResponseContent(), TokenInfoResponse.class);
            // An expiration reason of 0 sets the key to true without checking isExpired. A
            // non-zero reason with isExpired true sets it to false, and any other case shows the
            // server message instead.
            if (tokenInfoResponse.getExpirationReason() == 0) {
                ValidateCreditCardActivity.updateValidationKey(this.activity, true);
            } else if (tokenInfoResponse.isExpired()) {
                ValidateCreditCardActivity.updateValidationKey(this.activity, false);
            } else {
                AppUtils.showMessageDialog(this.activity, R.string.empty_title, apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage(), R.string.close);
            }
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        String svaResponseMessage;
        this.loadingDialog.dismissDialog();
        // Every code except 400 that carries a server message shows it in a non-cancelable dialog
        // whose only button runs ValidationDialogCallback.
        if (apiResponse.getResponseCode() != 400 && apiResponse.getSvaMessageResponse() != null) {
            ValidateCreditCardActivity validateCreditCardActivity = this.activity;
            svaResponseMessage = apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage();
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(validateCreditCardActivity);
            customDialogBuilder.setDialogTitle(validateCreditCardActivity.getText(R.string.empty_title));
            customDialogBuilder.setDialogMessage(svaResponseMessage);
            customDialogBuilder.setCancelable(false);
            customDialogBuilder.enablePositiveButton();
            customDialogBuilder.setPositiveButtonText(validateCreditCardActivity.getString(R.string.accept));
            customDialogBuilder.setOnPositiveButtonClickCallback(new ActionListener(this, 0));
            customDialogBuilder.setAddNegativeButton(false);
            customDialogBuilder.build();
        } else if (apiResponse.getSvaMessageResponse() == null) {
            AppUtils.showResourceMessageDialog(this.activity, R.string.empty_title, R.string.error_processing_request, R.string.accept);
        } else if (apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseCode() == 200) {
            CreditCard creditCard = ValidateCreditCardActivity.getCreditCard(this.activity);
            // A new dialog is created because the one held by this callback was dismissed above;
            // this one goes to CreditCardValidationCallback.
            LoadingDialog loadingDialog = new LoadingDialog(this.activity, R.string.please_wait, R.string.quering_information);
            loadingDialog.showDialog();
            CreditCardValidationCallback creditCardValidationCallback = new CreditCardValidationCallback(this.activity, loadingDialog);
            svaResponseMessage = creditCard.getAccountNumber();
            // The launcher instance is not kept; only its construction happens here, with the
            // stored card's account number.
            new CreditCardTaskLauncher(this.activity, creditCardValidationCallback, svaResponseMessage);
        }
    }
}
