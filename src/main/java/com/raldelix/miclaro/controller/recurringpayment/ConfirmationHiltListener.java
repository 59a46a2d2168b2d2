/*
 * Context-available hook that calls inject() on an UpdateRecurringPaymentActivity, held through
 * its UpdateRecurringPaymentActivityBase type, once a context is available.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConfirmationHiltListener implements OnContextAvailableListener {
    final UpdateRecurringPaymentActivityBase activity;

    public ConfirmationHiltListener(UpdateRecurringPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
