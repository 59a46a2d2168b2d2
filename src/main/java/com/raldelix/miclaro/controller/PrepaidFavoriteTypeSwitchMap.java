/*
 * Maps each PrepaidFavoriteSubscriptionsType constant, by ordinal, to a fixed case number: SUPER
 * is 1, EXTRA 2, SMS 3 and NORMAL 4, and any constant not listed stays 0. Each entry is set in its
 * own try, so a NoSuchFieldError for one constant leaves the other entries in place.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;

public abstract class PrepaidFavoriteTypeSwitchMap
{
    /**
     * The length comes from values().length, so every ordinal is a valid index.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType = new int[PrepaidFavoriteSubscriptionsType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SUPER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.EXTRA.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SMS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.NORMAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
