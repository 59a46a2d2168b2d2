/*
 * Routes clicks on the recurring-payment screens through one listener class. An integer kind
 * chooses the action, and target holds the object that the action runs on.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.view.View;

public final class RecurringPaymentClickListener implements View.OnClickListener {
    final public int kind;
    final public Object target;

    public RecurringPaymentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0, 1 and 2 cast target to RecurringPaymentDetailsFragment, and any other kind
        // casts it to RecurringPaymentsActivity. The target must match its kind, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                RecurringPaymentDetailsFragment.handleActionButtonClick((RecurringPaymentDetailsFragment) target);
                break;
            }
            case 1: {
                RecurringPaymentDetailsFragment.showPaymentDayPicker((RecurringPaymentDetailsFragment) target);
                break;
            }
            case 2: {
                RecurringPaymentDetailsFragment.openCreditCardSelection((RecurringPaymentDetailsFragment) target);
                break;
            }
            // No view is passed on to the delete confirmation.
            default: {
                ((RecurringPaymentsActivity) target).showDeleteConfirmation(null);
            }
        }
    }
}
