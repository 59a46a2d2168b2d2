/*
 * Callback contract that delivers a loaded Subscriptions object to its receiver.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public interface SubscriptionsListener {
    void onSubscriptionsLoaded(Subscriptions subscriptions);
}
