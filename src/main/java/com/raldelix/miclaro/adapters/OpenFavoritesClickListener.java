/*
 * Opens the screen for managing prepaid favorite subscriptions of one type when a row is tapped.
 * The adapter's selection callback is used as an ActionListener whose host is the
 * PrepaidFavoriteSubscriptionsCategory activity. That activity starts the new screen for a result,
 * passing on its own intent extras plus the chosen type.
 */
package com.raldelix.miclaro.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity;
import com.raldelix.miclaro.controller.PrepaidFavoriteSubscriptionsCategory;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;

public final class OpenFavoritesClickListener
      implements View.OnClickListener {

   PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType;

   final PrepaidFavoriteSubscriptionsAdapter adapter;
   public OpenFavoritesClickListener(final PrepaidFavoriteSubscriptionsAdapter prepaidFavoriteSubscriptionsAdapter, PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType) {
      adapter = prepaidFavoriteSubscriptionsAdapter;
      this.prepaidFavoriteSubscriptionsType = prepaidFavoriteSubscriptionsType;
   }

   @Override
   public void onClick(View view) {
      // With no callback on the adapter the tap is ignored; otherwise the callback must be an
      // ActionListener whose host is a PrepaidFavoriteSubscriptionsCategory, or a cast throws
      // ClassCastException.
      if (PrepaidFavoriteSubscriptionsAdapter.getOnItemSelectedCallback(adapter) != null) {
         final FavoritesCallback favoritesCallback = PrepaidFavoriteSubscriptionsAdapter.getOnItemSelectedCallback(adapter);
         final PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType = this.prepaidFavoriteSubscriptionsType;
         ActionListener listener = (ActionListener) favoritesCallback;
         int defaultValue = PrepaidFavoriteSubscriptionsCategory.DEFAULT_VALUE;
         PrepaidFavoriteSubscriptionsCategory fragmentCategory = (PrepaidFavoriteSubscriptionsCategory) listener.host;
         Intent intent = new Intent(fragmentCategory, ManagePrepaidFavoriteSubscriptionsActivity.class);
         // Copies every extra the host activity was started with, so the next screen receives the
         // same inputs.
         if (fragmentCategory.getIntent() != null) {
            Intent intent2 = fragmentCategory.getIntent();
            if (intent2.getExtras() != null) {
               Intent mainIntentExtras = fragmentCategory.getIntent();
               Bundle bundle = mainIntentExtras.getExtras();
               intent.putExtras(bundle);
            }
         }
         // Put after the copied extras, so this type replaces any value stored under the same key
         // in the host's intent.
         intent.putExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE", prepaidFavoriteSubscriptionsType);
         // Started with request code 43, and the slide transition is set right after the start
         // call, which is when overridePendingTransition takes effect.
         fragmentCategory.startActivityForResult(intent, 43);
         fragmentCategory.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
      }
   }
}
