/*
 * Favorite types, looked up by exact constant name from the favoriteType JSON string.
 */
package com.raldelix.miclaro.entities.subscriptions.Favorites;

public enum PrepaidFavoriteSubscriptionsType {
    SUPER,
    SMS,
    NORMAL,
    EXTRA
}
