/*
 * Holds the image and title views of a payment button row and hides the row's single-selection
 * view at construction. The description field and one image field are package-private, so classes
 * in this package can read them directly as well as through the static getters.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class PaymentButtonViewHolder extends RecyclerView.ViewHolder {

    final TextView paymentButtonDescription;
    private final ImageView paymentButtonImage;
    /**
     * The payment confirmation name of the image view.
     */
    final ImageView paymentButtonImageView;

    public PaymentButtonViewHolder(View view) {
        super(view);

        // The selection view is not stored; it is only hidden here, so rows built by this holder
        // show no selection control unless other code shows it again.
        final View paymentSelectionView = view.findViewById(R.id.single_selection_view);
        paymentSelectionView.setVisibility(View.GONE);

        this.paymentButtonImage = view.findViewById(R.id.payment_button_image);
        this.paymentButtonDescription = view.findViewById(R.id.payment_button_title);
        this.paymentButtonImageView = view.findViewById(R.id.payment_button_image);
    }

    public static TextView getPaymentButtonDescription(PaymentButtonViewHolder paymentButtonViewHolder) {
        return paymentButtonViewHolder.paymentButtonDescription;
    }

    public static ImageView getPaymentButtonImage(PaymentButtonViewHolder paymentButtonViewHolder) {
        return paymentButtonViewHolder.paymentButtonImage;
    }

}
