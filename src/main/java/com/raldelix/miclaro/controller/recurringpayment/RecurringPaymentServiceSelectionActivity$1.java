package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of RecurringPaymentSubscription. Subclassing keeps the generic type
 * at runtime.
 */
class RecurringPaymentServiceSelectionActivity$1 extends TypeToken<ArrayList<RecurringPaymentSubscription>> {
    final RecurringPaymentServiceSelectionActivity activity;

    public RecurringPaymentServiceSelectionActivity$1(RecurringPaymentServiceSelectionActivity activity) {
        this.activity = activity;
    }
}
