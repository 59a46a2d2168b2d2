/*
 * Pull-to-refresh listener for the multiple-payments screen. Each swipe calls
 * refreshBillableSubscriptions on the activity, and this listener performs no check of its own
 * first.
 */
package com.raldelix.miclaro.controller;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MultiplePaymentsRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {

    final MultiplePaymentsActivity activity;

    public MultiplePaymentsRefreshListener(MultiplePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MultiplePaymentsActivity.refreshBillableSubscriptions(this.activity);
    }
}
