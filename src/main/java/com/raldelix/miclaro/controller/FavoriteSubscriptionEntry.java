/*
 * Immutable pair of a list position and a prepaid favorite subscription, read through static
 * accessors that take the entry as their argument.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription;

public final class FavoriteSubscriptionEntry {

    private final int position;
    private final PrepaidFavoriteSubscription subscription;

    public FavoriteSubscriptionEntry(int position, PrepaidFavoriteSubscription subscription) {

        this.position = position;
        this.subscription = subscription;
    }

    /**
     * A null entry throws NullPointerException here and in getSubscription.
     */
    public static int getPosition(FavoriteSubscriptionEntry entry) {

        return entry.position;
    }

    public static PrepaidFavoriteSubscription getSubscription(FavoriteSubscriptionEntry entry) {

        return entry.subscription;
    }
}
