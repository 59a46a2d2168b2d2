/*
 * Runs one of three UI actions chosen by an int, so one Runnable class can be posted by several
 * callers. Branch 0 turns on the service list spinner, branch 1 turns on the recurring payments
 * list spinner, and any other value starts a fetch of recurring payments. The target must be the
 * type that its branch casts to, or run throws ClassCastException.
 */
package com.raldelix.miclaro.controller.recurringpayment;

public final class RecurringPaymentRunnable implements Runnable {

    public final Object target;

    public final int branch;

    public RecurringPaymentRunnable(Object target, int id) {
        this.branch = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                RecurringPaymentServiceSelectionCallback callback = (RecurringPaymentServiceSelectionCallback)target;
                RecurringPaymentServiceSelectionActivity.getServicesListContainer(callback.activity).setRefreshing(true);
                break;
            case 1:
                RecurringPaymentsListCallback callback1 = (RecurringPaymentsListCallback)target;
                RecurringPaymentsActivity.getRecurringPaymentsListContainer(callback1.hostActivity).setRefreshing(true);
                break;
            default:
                RecurringPaymentsActivity.fetchRecurringPayments((RecurringPaymentsActivity)target);
                break;
        }
    }
}
