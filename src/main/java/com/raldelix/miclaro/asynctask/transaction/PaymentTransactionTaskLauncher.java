/*
 * Each constructor starts one asynchronous payment task through AsyncTaskExecutionHelper as soon
 * as the object is built, so creating an instance is the whole call and the instance holds no
 * state. The overloads differ in which task they run and what they pass as its argument.
 */
package com.raldelix.miclaro.asynctask.transaction;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.offers.BuyOfferConfirmationActivity;
import com.raldelix.miclaro.controller.offers.BuyOfferPurchaseCallback;
import com.raldelix.miclaro.controller.transactions.paymentbutton.ButtonsLoadCallback;
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonSelectionActivity;
import com.raldelix.miclaro.entities.transaction.CreditCardPurchase;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransaction;
import com.google.gson.Gson;

/**
 * Starts the payment button and card transaction tasks
 *
 */

public final class PaymentTransactionTaskLauncher {

    /**
     * Runs the button-loading task with no argument, and the task is given the load callback.
     */
    public PaymentTransactionTaskLauncher(PaymentButtonSelectionActivity context, ButtonsLoadCallback buttonsLoadCallback) {
        AsyncTaskExecutionHelper.executeTask(new GetPaymentButtonsTask.GetPaymentButtonsAsyncTask(context, buttonsLoadCallback));
    }

    /**
     * The transaction reaches the task as a Gson JSON string, not as an object.
     */
    public PaymentTransactionTaskLauncher(BaseActivity context, PaymentButtonTransaction paymentButtonTransaction, ValueTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new MakePaymentWithPaymentButtonTask.MakePaymentWithPaymentButtonAsyncTask(context, callback), (new Gson()).toJson(paymentButtonTransaction));
    }

    /**
     * Here the URL is the task argument, while the card payload is passed as an object in the
     * task's constructor.
     */
    public PaymentTransactionTaskLauncher(BuyOfferConfirmationActivity context, String paymentUrl, CreditCardPurchase payload, BuyOfferPurchaseCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new ProcessTransactionWithCardTask.ProcessTransactionWithCardAsyncTask(context, payload, callback), paymentUrl);
    }
}
