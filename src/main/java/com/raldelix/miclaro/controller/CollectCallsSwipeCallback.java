/*
 * Customises swipe handling for the collect calls list on top of m0_2. During ACTION_STATE_SWIPE,
 * f hands the row and its horizontal offset to ReboundAnimations instead of calling super.f; a
 * swiped DividerTextViewHolder row is passed to the activity for removal; and header and
 * description rows get 0 from h instead of the inherited value.
 */
package com.raldelix.miclaro.controller;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import com.raldelix.miclaro.adapters.DescriptionRowHolder;
import com.raldelix.miclaro.adapters.DividerTextViewHolder;
import com.raldelix.miclaro.adapters.HeaderViewHolder3;
import com.raldelix.miclaro.animations.ReboundAnimations;

/**
 * Callback that allows item removal by swiping it.
 */
public final class CollectCallsSwipeCallback extends m0_2 {

    final CollectCallsActivity activity;

    public CollectCallsSwipeCallback(CollectCallsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            ReboundAnimations.animateSwipe(viewHolder, dX);
        }else {
            super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void g(RecyclerView.ViewHolder viewHolder) {
        // Only DividerTextViewHolder rows are acted on; any other holder reaching g is ignored, so
        // no removal callback fires for it.
        if(viewHolder instanceof DividerTextViewHolder)
            CollectCallsActivity.onRemoveItemClicked(activity, viewHolder);
    }

    @Override
    public int h(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof HeaderViewHolder3 || viewHolder instanceof DescriptionRowHolder) {
            return 0;
        }
        return super.h(recyclerView, viewHolder);
    }

}
