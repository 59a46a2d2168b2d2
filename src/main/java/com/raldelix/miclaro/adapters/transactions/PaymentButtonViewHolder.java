/*
 * Caches a payment button row's radio button, image and title, each found once by id.
 * PaymentButtonAdapter reads them through the static getters when it binds a row and when a
 * selection changes.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class PaymentButtonViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The adapter sets this radio's checked state with its listener detached, then attaches a
     * CheckedChangeListener that clicks itemView.
     */
    private final RadioButton selectionView;
    private final ImageView   imageView;
    private final TextView    titleView;

    public PaymentButtonViewHolder(View itemView)
    {
        super(itemView);
        this.selectionView = itemView.findViewById(R.id.single_selection_view);
        this.imageView     = itemView.findViewById(R.id.payment_button_image);
        this.titleView     = itemView.findViewById(R.id.payment_button_title);
    }

    public static ImageView getImageView(PaymentButtonViewHolder paymentButtonViewHolder)
    {
        return paymentButtonViewHolder.imageView;
    }

    public static RadioButton getSelectionView(PaymentButtonViewHolder paymentButtonViewHolder)
    {
        return paymentButtonViewHolder.selectionView;
    }

    public static TextView getTitleView(PaymentButtonViewHolder paymentButtonViewHolder)
    {
        return paymentButtonViewHolder.titleView;
    }
}
