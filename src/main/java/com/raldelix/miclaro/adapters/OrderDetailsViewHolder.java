/*
 * Keeps references to an order-details row's request date, limit date, amount and status text
 * views, plus the status container. Each is found once by id in the constructor, so binding code
 * reaches them through static getters without repeating view lookups.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
    private final TextView amountValueTextView;
    private final TextView limitDateValueTextView;
    private final TextView requestDateValueTextView;
    private final TextView statusValueTextView;
    /**
     * The status area is looked up from R.id.status_container and typed as LinearLayout, so that
     * view must be a LinearLayout in the inflated layout or the assignment throws.
     */
    private final LinearLayout statusContainer;

    public OrderDetailsViewHolder(View view) {
        super(view);
        requestDateValueTextView = view.findViewById(R.id.request_date_value_text_view);
        limitDateValueTextView = view.findViewById(R.id.limit_date_value_text_view);
        amountValueTextView = view.findViewById(R.id.amount_value_text_view);
        statusValueTextView = view.findViewById(R.id.status_value_text_view);
        statusContainer = view.findViewById(R.id.status_container);
    }

    public static TextView getAmountValueView(OrderDetailsViewHolder holder) {
        return holder.amountValueTextView;
    }

    public static TextView getLimitDateValueView(OrderDetailsViewHolder holder) {
        return holder.limitDateValueTextView;
    }

    public static TextView getRequestDateValueView(OrderDetailsViewHolder holder) {
        return holder.requestDateValueTextView;
    }

    public static LinearLayout getStatusContainer(OrderDetailsViewHolder holder) {
        return holder.statusContainer;
    }

    public static TextView getStatusValueView(OrderDetailsViewHolder holder) {
        return holder.statusValueTextView;
    }
}
