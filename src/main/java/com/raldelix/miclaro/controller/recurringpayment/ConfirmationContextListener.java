/*
 * Context-available hook that runs the activity's one-time injection step as soon as a context
 * exists; HiltRecurringPaymentActivity registers it from its constructor.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConfirmationContextListener implements OnContextAvailableListener {
    final HiltRecurringPaymentActivity activity;

    public ConfirmationContextListener(RecurringPaymentConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
