/*
 * Callback pair for loading recurring payments: RecurringPaymentTaskLauncher's list task calls one
 * of them on the main thread after the request.
 */
package com.raldelix.miclaro.asynctask.recurringpayments;

import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Receives the recurring payments of one subscription.
 */
public interface RecurringPaymentContract {

    void onSubscriptionsLoaded(RecurringPaymentSubscriptions recurringPayments);

    void onSubscriptionsError(ApiResponse response);
}
