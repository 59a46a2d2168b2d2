package com.raldelix.miclaro.controller;

import android.view.View;

/**
 * The "cancel all" button of {@link ManageContentSubscriptionsActivity}: asks the activity to
 * confirm cancelling every content subscription.
 */
public final class CancelAllClickListener implements View.OnClickListener {

    final ManageContentSubscriptionsActivity activity;

    public CancelAllClickListener(ManageContentSubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManageContentSubscriptionsActivity.confirmContentSubscriptionAction(this.activity,
                ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS);
    }
}
