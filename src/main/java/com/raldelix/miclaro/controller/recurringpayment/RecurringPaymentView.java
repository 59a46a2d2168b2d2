/*
 * Declares what a recurring-payment screen must offer: showing a message from a string resource or
 * as plain text, and displaying a subscription.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;

public interface RecurringPaymentView {
    void showMessageResource(@StringRes final int stringRes);

    void showMessage(@NonNull final String message);

    void showSubscription(@NonNull final RecurringPaymentSubscription subscription);
}
