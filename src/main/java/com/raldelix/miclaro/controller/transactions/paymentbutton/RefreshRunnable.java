/*
 * Runnable the selection activity posts to its refresh layout to show or hide the indicator.
 * loadPaymentButtons posts mode 0 and hideRefreshing posts mode 1.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

public final class RefreshRunnable implements Runnable {
    public final int mode;
    public final PaymentButtonSelectionActivity activity;

    public RefreshRunnable(final PaymentButtonSelectionActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 shows the refresh indicator, any other value hides it
        switch (mode) {
            case 0:
                PaymentButtonSelectionActivity.startRefreshing(activity);
                break;
            default:
                PaymentButtonSelectionActivity.stopRefreshing(activity);
                break;
        }
    }
}
