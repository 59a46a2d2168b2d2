/*
 * Turns an adapter's cancel request into a confirmation step on
 * ManageContentSubscriptionsActivity. The position and the subscription are stored on the activity
 * first; only then is confirmation requested for the cancel action.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.ContentSubscriptionActionListener;
import com.raldelix.miclaro.entities.subscriptions.BlackListServices.ContentSubscriptions;

public final class ManageSubscriptionsAdapterListener
        implements
        ContentSubscriptionActionListener {

    final ManageContentSubscriptionsActivity activity;

    public ManageSubscriptionsAdapterListener(ManageContentSubscriptionsActivity activity) {

        this.activity = activity;
    }

    public final void onCancelContentSubscription(int position, ContentSubscriptions subscriptionToCancel) {

        // Both values must be stored before confirmContentSubscriptionAction runs, so the
        // confirmation step can read which item is being cancelled.
        ManageContentSubscriptionsActivity.setContentSubscriptionPositionToCancel(this.activity, position);
        ManageContentSubscriptionsActivity.setContentSubscriptionToCancel(this.activity, subscriptionToCancel);
        ManageContentSubscriptionsActivity.confirmContentSubscriptionAction(this.activity, ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION);
    }
}
