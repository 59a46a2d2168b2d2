/*
 * Holds one entry of the prepaid favorite subscriptions choice: a category, an image resource id,
 * a title and a type, all set in the constructor and never changed afterwards since there are no
 * setters. The image, title and type are read through getters, while the category is a
 * package-visible final field read directly.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;

public final class PrepaidFavoriteSubscriptionsItem {
    private int imageResourceId;
    private String title;
    final PrepaidFavoriteSubscriptionsCategory category;
    private PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType;

    public PrepaidFavoriteSubscriptionsItem(PrepaidFavoriteSubscriptionsCategory category, int imageResourceId, String title, PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType) {
        this.category = category;
        this.imageResourceId = imageResourceId;
        this.title = title;
        this.prepaidFavoriteSubscriptionsType = prepaidFavoriteSubscriptionsType;
    }

    public PrepaidFavoriteSubscriptionsType getPrepaidFavoriteSubscriptionsType() {
        return prepaidFavoriteSubscriptionsType;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }
}
