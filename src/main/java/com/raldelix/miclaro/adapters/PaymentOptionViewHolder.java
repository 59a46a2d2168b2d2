/*
 * Finds the icon and title views of a payment option row once and exposes them through instance
 * getters rather than the static holder getters used by the sibling view holders.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * A row of the payment options menu (payment_options_view_row_layout): the option's icon and
 * title.
 */
public final class PaymentOptionViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView titleView;

    public PaymentOptionViewHolder(View itemView) {
        super(itemView);
        // Both lookups return null when the layout lacks the id.
        this.iconView = itemView.findViewById(R.id.icon);
        this.titleView = itemView.findViewById(R.id.title);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
