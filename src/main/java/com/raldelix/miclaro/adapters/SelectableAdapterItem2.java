package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

/**
 * Receives the selections made in the payment confirmation list.
 */
public interface SelectableAdapterItem2 {

    /** A row at the given position was clicked (opens the payment methods). */
    void onPositionClicked(int position);

    /** A subscription row was clicked (opens the other-amount entry for it). */
    void onSubscriptionClicked(Subscriptions entity, int position);
}
