/*
 * Handles swipes in the favorite prepaid subscriptions list of
 * ManagePrepaidFavoriteSubscriptionsActivity. The f override moves only the item view when the
 * action state is 1 and otherwise defers to the superclass. g passes the swiped view holder to the
 * activity's remove confirmation.
 */
package com.raldelix.miclaro.controller;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.animations.ReboundAnimations;

public final class FavoriteSwipeCallback extends androidx.recyclerview.widget.m0_2 {
    final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public FavoriteSwipeCallback(ManagePrepaidFavoriteSubscriptionsActivity managePrepaidFavoriteSubscriptionsActivity) {
        this.activity = managePrepaidFavoriteSubscriptionsActivity;
    }

    @Override
    public final void f(Canvas canvas, RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // While swiping, only the item view is translated
        if (actionState == 1) {
            // Only the horizontal offset dX is applied; dY, the canvas and isCurrentlyActive are
            // not used in this branch.
            ReboundAnimations.translateSwipedView(viewHolder, dX);
        } else {
            super.f(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final void g(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // The view holder goes unchanged to the activity's static showRemoveConfirmation, together
        // with the activity itself.
        ManagePrepaidFavoriteSubscriptionsActivity.showRemoveConfirmation(this.activity, viewHolder);
    }
}
