/*
 * Click listener for a favorite subscription row that opens the visualization screen of
 * ManagePrepaidFavoriteSubscriptionsActivity for the clicked subscription. It reads the adapter's
 * item-selected callback through a static getter on PrepaidFavoritesAdapter and, when one is set,
 * casts it to ManagePrepaidDialogListener to reach its activity.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.controller.ManagePrepaidDialogListener;
import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription;

public final class PrepaidSubscriptionClickListener implements View.OnClickListener {

    final PrepaidFavoriteSubscription prepaidFavoriteSubscription;
    final PrepaidFavoritesAdapter adapter;
    final FavoriteViewHolder holder;

    public PrepaidSubscriptionClickListener(PrepaidFavoritesAdapter adapter1,
                                            FavoriteViewHolder favoriteViewHolder,
                                            PrepaidFavoriteSubscription prepaidFavoriteSubscription) {
        this.adapter = adapter1;
        this.holder = favoriteViewHolder;
        this.prepaidFavoriteSubscription = prepaidFavoriteSubscription;
    }

    @Override
    public void onClick(View view) {
        // The holder's adapter position is read at click time, not at bind time, so it reflects
        // moves since binding; a null callback makes the click do nothing, and a callback of
        // another class makes the cast throw ClassCastException.
        if (PrepaidFavoritesAdapter.getOnItemSelectedCallback(this.adapter) != null)
            ManagePrepaidFavoriteSubscriptionsActivity.openVisualization(((ManagePrepaidDialogListener) PrepaidFavoritesAdapter.getOnItemSelectedCallback(this.adapter)).activity, this.holder.getAdapterPosition(), this.prepaidFavoriteSubscription);
    }
}
