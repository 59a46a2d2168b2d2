/*
 * Holds a payment method row's image and title. The fields are package-private and left null by
 * the constructor; PaymentMethodAdapter.onCreateViewHolder fills them in.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder
{
    ImageView paymentMethodImage;
    TextView  paymentMethodTitle;

    public PaymentMethodViewHolder(View itemView)
    {
        super(itemView);
    }
}
