/*
 * Drives swipe-to-remove in the multiple payments list on top of m0_2. When a row is swiped, g
 * takes the item out of the adapter, keeps it with its position in a ServiceSubscriptionItem, and
 * opens a non-cancelable confirmation dialog whose accept and cancel buttons each get a
 * MultiplePaymentsDialogListener for that item. h keeps the inherited value only for
 * SimpleViewHolder rows and returns 0 for all others, and f hands swipe drawing to
 * ReboundAnimations.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.SimpleViewHolder;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;

/**
 * Callback that asks the user to confirm the removal of a swiped service from the payments list.
 */
public final class MultiplePaymentsSwipeCallback extends m0_2 {

    final MultiplePaymentsActivity activity;

    public MultiplePaymentsSwipeCallback(MultiplePaymentsActivity activity) {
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
        // The item and its position are captured before removeItem so the dialog listeners can
        // still refer to the row after it has left the adapter.
        GenericAdapterItem2 item = MultiplePaymentsActivity.getMultiplePaymentsAdapter(activity).getItem(viewHolder.getAdapterPosition());
        int pos = viewHolder.getAdapterPosition();
        ServiceSubscriptionItem itemBeingRemoved = new ServiceSubscriptionItem(pos, item);
        // The row is removed from the adapter before the user answers the dialog.
        MultiplePaymentsActivity.getMultiplePaymentsAdapter(activity).removeItem(viewHolder.getAdapterPosition());
        Context context = activity;
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(activity);
        dialogBuilder.setDialogTitle(context.getString(R.string.remove_service));
        dialogBuilder.setDialogMessage(
                String.format(
                        context.getString(R.string.remove_service_confirmation),
                        itemBeingRemoved.getSubscriptions().getServiceNumber()
                )
        );
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(context.getString(R.string.accept));
        // The last argument tells the two listeners apart: 0 for the accept button here and 1 for
        // the cancel button below; both share the same removed item.
        dialogBuilder.setOnPositiveButtonClickCallback(new MultiplePaymentsDialogListener(activity, itemBeingRemoved, 0));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(context.getString(R.string.cancel));
        dialogBuilder.setOnNegativeButtonClickCallback(new MultiplePaymentsDialogListener(activity, itemBeingRemoved, 1));
        dialogBuilder.build();
    }

    @Override
    public int h(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof SimpleViewHolder) {
            return super.h(recyclerView, viewHolder);
        }
        return 0;
    }

}
