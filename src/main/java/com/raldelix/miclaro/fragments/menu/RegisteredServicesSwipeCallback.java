/*
 * Extends androidx.recyclerview.widget.m0_2 for the registered-services list. While the action
 * state is 1, f draws the row with a rebound translation instead of the superclass drawing. g
 * removes the row, opens a confirmation dialog and hides the bottom navigation. The removed item
 * and its position are kept in a DismissedItemHolder, which the dialog and unregister handlers
 * later use to delete the service or restore the row.
 */
package com.raldelix.miclaro.fragments.menu;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.ui.activities.MenuActivity;

public final class RegisteredServicesSwipeCallback extends androidx.recyclerview.widget.m0_2 {
    final RegisteredServicesFragment fragment;

    public RegisteredServicesSwipeCallback(RegisteredServicesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every action state other than 1 keeps the superclass behavior unchanged.
     */
    @Override
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // action state 1 is a swipe
        if (actionState == 1)
            ReboundAnimations.applySwipeTranslation(viewHolder, dX);
        else
            super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void g(RecyclerView.ViewHolder viewHolder) {
        // The position and item are read before removeItem runs. After removal, that index would
        // point at the next row, and the holder must record where the item sat.
        int position = viewHolder.getAdapterPosition();
        GenericAdapterItem2 dismissedItem = RegisteredServicesFragment.getAdapter(fragment).getItem(position);

        DismissedItemHolder holder = new DismissedItemHolder();
        holder.dismissedItem = dismissedItem;
        holder.position = position;

        RegisteredServicesFragment.getAdapter(fragment).removeItem(position);
        RegisteredServicesFragment.showRemoveServiceDialog(fragment, holder);

        // The null check guards the cast, which assumes the interaction object is a MenuActivity.
        if (RegisteredServicesFragment.getMenuActivityInteraction(fragment) != null)
            ((MenuActivity)RegisteredServicesFragment.getMenuActivityInteraction(fragment)).hideBottomNavigation();
    }
}
