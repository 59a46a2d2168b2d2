/*
 * Plain enumeration of four prepaid favorite subscription kinds, with no behavior.
 */
package com.raldelix.miclaro.subscriptions.Favorites;

public enum PrepaidFavoriteSubscriptionsType
{
    SUPER,
    SMS,
    NORMAL,
    EXTRA
}
