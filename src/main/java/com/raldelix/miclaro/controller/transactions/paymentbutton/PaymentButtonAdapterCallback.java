/*
 * Selection callback given to the payment button list adapter. validateMaximumPayments rejects a
 * button whose positive maximum is below the number of services being paid, and starts a CMS
 * lookup whose result MaximumPaymentsCallback shows. bindButton enables the action button and
 * wires it to a ButtonClickListener, so the selection only takes effect on that tap.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.transactions.PaymentSelectionCallback;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;

public final class PaymentButtonAdapterCallback implements PaymentSelectionCallback {
    final PaymentButtonSelectionActivity activity;

    @Override
    public final boolean validateMaximumPayments(PaymentButton button) {
        // A maximum of zero or less means no limit. Example: a maximum of 2 with 3 services to pay
        // returns false, while 2 services return true.
        if (button.getMaximumPayments() > 0) {
            if (PaymentButtonSelectionActivity.getNumberOfElementsToPay(activity) > button.getMaximumPayments()) {
                // The button id replaces the id placeholder in the CMS key template, giving a
                // per-button message key.
                String cmsKey = CmsMessageInformation.PAYMENT_BUTTON_MAXIMUM_PAYMENTS_EXCEEDED_MESSAGE.getValue().replace(
                        activity.getString(R.string.placeholder_id), String.valueOf(button.getId()));
                MapResultCallback callback = new MaximumPaymentsCallback(activity, cmsKey, button);
                new TaskLauncher(activity, cmsKey, callback, true);
                return false;
            }
        }
        return true;
    }

    @Override
    public final void bindButton(PaymentButton button) {
        // Each bind replaces the previous listener, so the last bound button is the one acted on.
        PaymentButtonSelectionActivity.getActionButton(activity).setEnabled(true);
        PaymentButtonSelectionActivity.getActionButton(activity).setOnClickListener(new ButtonClickListener(this, button));
    }

    public PaymentButtonAdapterCallback(final PaymentButtonSelectionActivity activity) {
        this.activity = activity;
    }
}
