/*
 * Reacts to the buttons of the credit card assistance dialog for
 * ValidateCreditCardAssistanceInformationActivity, choosing what to do from the action type and
 * credit card fixed at construction. Cancelling always sets RESULT_OK and calls onDialogConfirmed.
 * Confirming either requests a fresh validation code behind a loading dialog when the code had
 * expired, or just calls onDialogConfirmed after a success or failure.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskLauncher;
import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;

public final class CreditCardAssistanceCallback implements DialogActionListener {

    final ValidateCreditCardAssistanceInformationActivity activity;
    final AssistanceGeneralInformationFragment.ActionType actionType;
    final CreditCard creditCard;

    public CreditCardAssistanceCallback(ValidateCreditCardAssistanceInformationActivity activity,
                                        AssistanceGeneralInformationFragment.ActionType actionType,
                                        CreditCard creditCard) {
        this.activity = activity;
        this.actionType = actionType;
        this.creditCard = creditCard;
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_OK);
        activity.onDialogConfirmed();
    }

    @Override
    public void onConfirm() {
        // equals is called on the constant, so a null actionType matches no branch and confirming
        // does nothing; any other action type is ignored the same way.
        if(AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED.equals(actionType)){
            // Requests a new validation code for the credit card
            LoadingDialog loadingDialog = new LoadingDialog(activity, R.string.please_wait, R.string.quering_information);
            loadingDialog.showDialog();
            // The loading dialog is handed to ValidateCreditCardCallback2 and is not dismissed
            // here.
            ValidateCreditCardCallback2 newCodeCallback = new ValidateCreditCardCallback2(activity, loadingDialog);
            new CreditCardTaskLauncher(activity, newCodeCallback, creditCard.getAccountNumber());
        }else if(AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_SUCCESS.equals(actionType)
                || AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_FAILURE.equals(actionType)){
            activity.onDialogConfirmed();
        }
    }

}
