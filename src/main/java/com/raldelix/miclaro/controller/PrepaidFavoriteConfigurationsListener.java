package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

public final class PrepaidFavoriteConfigurationsListener implements AppConfigurationsCallback {

    final PrepaidFavoriteSubscriptionVisualization activity;

    public PrepaidFavoriteConfigurationsListener(PrepaidFavoriteSubscriptionVisualization activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        final String serviceDueAmount;
        // SUPER, EXTRA and SMS types are charged the SNF cost. Every other type gets the favorite
        // cost.
        if (PrepaidFavoriteSubscriptionVisualization.getPrepaidFavoriteSubscriptionsType2(activity)
                .equals(PrepaidFavoriteSubscriptionsType.SUPER) ||
                PrepaidFavoriteSubscriptionVisualization.getPrepaidFavoriteSubscriptionsType2(activity)
                        .equals(PrepaidFavoriteSubscriptionsType.EXTRA) ||
                PrepaidFavoriteSubscriptionVisualization.getPrepaidFavoriteSubscriptionsType2(activity)
                        .equals(PrepaidFavoriteSubscriptionsType.SMS)) {
            // The cost is stored as text from String.valueOf, not as a number.
            serviceDueAmount = String.valueOf(appConfigurations.getValidations().getPrepaidSNFCost());
        } else {
            serviceDueAmount = String.valueOf(appConfigurations.getValidations().getPrepaidFavoriteCost());
        }
        PrepaidFavoriteSubscriptionVisualization.getSubscriptionsList(activity).get(0).setServiceDueAmount(serviceDueAmount);
        // The amount is set only on the first subscription in the list before the change screen
        // opens. An empty list throws before this point.
        PrepaidFavoriteSubscriptionVisualization.openChangeSubscription(activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        // On error the subscription is left unchanged and the change screen does not open.
        activity.showErrorMessage(R.string.error_processing_request);
    }
}
