/*
 * Gson-mapped response that groups prepaid favorites by favorite type, each group holding its own
 * list of favorite entries.
 */
package com.raldelix.miclaro.entities.subscriptions.Favorites;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrepaidFavoriteSubscriptionsResponse {

    @SerializedName("Favorites")
    private ArrayList<PrepaidFavoritesInfo> prepaidFavoritesInfoList;

    public ArrayList<PrepaidFavoritesInfo> getPrepaidFavoritesInfoList() {
        return prepaidFavoritesInfoList;
    }

    public class PrepaidFavoritesInfo{

        @SerializedName("favoriteType")
        private String favoriteType;

        @SerializedName("favoriteNumberInfos")
        private ArrayList<PrepaidFavoriteSubscription> favoriteSubscriptions;

        public ArrayList<PrepaidFavoriteSubscription> getFavoriteSubscriptions() {
            return favoriteSubscriptions;
        }

        public PrepaidFavoriteSubscriptionsType getFavoriteType() {
            // valueOf matches the enum constant name exactly, so "SMS" yields SMS. A lowercase
            // "sms", an unknown name or a null string makes it throw, and the method returns null
            // instead.
            try {
                return PrepaidFavoriteSubscriptionsType.valueOf(this.favoriteType);
            } catch (Exception exc) {
                //do nothing
            }

            return null;
        }
    }
}
