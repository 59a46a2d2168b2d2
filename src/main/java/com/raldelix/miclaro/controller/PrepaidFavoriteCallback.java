package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.utilities.StringPairCallback;

/**
 * Fills the service fields of the subscription screen with the received values.
 */
public final class PrepaidFavoriteCallback implements StringPairCallback {

    final RegisterPrepaidFavoriteSubscription subscription;

    public PrepaidFavoriteCallback(RegisterPrepaidFavoriteSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onStringPair(String serviceNumber, String phoneName) {
        // Argument order matters: service number first, then phone name.
        RegisterPrepaidFavoriteSubscription.fillServiceFields(subscription, serviceNumber, phoneName);
    }

}
