package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

/**
 * Clicks in the payment list of MultiplePaymentsAdapter: the "add a service" row, and a service row
 * whose selection is toggled (with its row holder, so the screen can update the check mark).
 */
public interface MultiplePaymentsItemClickCallback {
    void onAddServiceClicked();

    void onServiceSelectionToggled(Subscriptions subscriptions, ServiceRowHolder holder);
}
