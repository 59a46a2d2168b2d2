/*
 * Caches a credit card row's number text, network image and bank name text. It exposes each widget
 * both through static getters and through package-private alias fields that refer to the same
 * views.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class CreditCardViewHolder extends RecyclerView.ViewHolder {
    private final TextView creditCardNumberView;
    private final ImageView creditCardNetworkImage;
    private final TextView creditCardTitle;

    /**
     * The payment confirmation names of the same views: number, description and network image.
     */
    final TextView lastFourDigitsTextView;
    /**
     * Bound to bank_name_view, so it is the same widget as creditCardTitle. Setting a state text
     * here replaces the title.
     */
    final TextView cardState;
    final ImageView cardNetworkImageView;

    /*
     * CONSTRUCTORES
     */
    public CreditCardViewHolder(View view) {
        super(view);
        this.creditCardNumberView = (TextView) view.findViewById(R.id.credit_card_number);
        this.creditCardNetworkImage = (ImageView) view.findViewById(R.id.credit_card_image);
        this.creditCardTitle = (TextView) view.findViewById(R.id.bank_name_view);
        // These three lookups repeat the ids above, so the alias fields and the private fields are
        // pairs referring to one widget each.
        this.lastFourDigitsTextView = view.findViewById(R.id.credit_card_number);
        this.cardState = view.findViewById(R.id.bank_name_view);
        this.cardNetworkImageView = view.findViewById(R.id.credit_card_image);
    }

    /**
     * Static getters take the holder explicitly and return the private copies of the shared
     * widgets.
     */
    public static ImageView getCreditCardNetworkImage(CreditCardViewHolder holder) {
        return holder.creditCardNetworkImage;
    }

    public static TextView getCreditCardNumberView(CreditCardViewHolder holder) {
        return holder.creditCardNumberView;
    }

    public static TextView getCreditCardTitle(CreditCardViewHolder holder) {
        return holder.creditCardTitle;
    }
}
