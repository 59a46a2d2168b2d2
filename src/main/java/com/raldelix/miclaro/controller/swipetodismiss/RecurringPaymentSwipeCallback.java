/*
 * Drives swipe-to-dismiss on the recurring payments list. While the action state is 1, the swiped
 * row follows the finger and fades as it moves. When g receives a holder, the row's adapter
 * position goes to RecurringPaymentsActivity.dismissItem together with the listener's activity.
 */
package com.raldelix.miclaro.controller.swipetodismiss;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsActivity;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsListener;

public final class RecurringPaymentSwipeCallback extends m0_2 {
    final SwipeDismissListener callback;

    /**
     * Only a RecurringPaymentsListener is accepted, which keeps the downcast in g valid even
     * though the field is declared as SwipeDismissListener.
     */
    public RecurringPaymentSwipeCallback(RecurringPaymentsListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // 1 is the swipe action state: fade the item out while it is swiped
        if (actionState == 1) {
            int width = itemView.getWidth();
            // Alpha falls linearly with distance: a 400-pixel row swiped 100 pixels either way
            // gets 1 - 100/400 = 0.75, and a full-width swipe gets 0.
            float alpha = 1.0f - Math.abs(dX) / (float) width;
            itemView.setAlpha(alpha);
            itemView.setTranslationX(dX);
        } else {
            // In every other action state the superclass draws the row unchanged.
            super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final void g(RecyclerView.ViewHolder viewHolder) {
        SwipeDismissListener callback = this.callback;
        int position = viewHolder.getAdapterPosition();
        RecurringPaymentsActivity.dismissItem(((RecurringPaymentsListener) callback).activity, position);
    }
}
