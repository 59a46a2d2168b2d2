/*
 * Holds the icon and title views of a payment method or balance row, with each view stored twice
 * under two names taken from the same ids.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class PaymentMethodViewHolder
      extends RecyclerView.ViewHolder {

   private final ImageView paymentMethodIconImage;
   private final TextView  paymentMethodTitle;

   /**
    * The payment confirmation names of the same views: the wallet icon and the balance text.
    */
   final ImageView balanceIcon;
   final TextView  accountBalance;

   public PaymentMethodViewHolder(@NonNull final View itemView) {

      super(itemView);

      // Both pairs of fields point at the same two views, so text or an image set through one name
      // also shows through the other.
      this.paymentMethodIconImage = itemView.findViewById(R.id.available_balance_icon);
      this.paymentMethodTitle = itemView.findViewById(R.id.available_balance_title);
      this.balanceIcon = itemView.findViewById(R.id.available_balance_icon);
      this.accountBalance = itemView.findViewById(R.id.available_balance_title);

   }

   /**
    * Static getters exist only for the first pair; code in the package reads the balance pair
    * directly.
    */
   public static ImageView getPaymentMethodIconImage(final PaymentMethodViewHolder holder) {
      return holder.paymentMethodIconImage;
   }

   public static TextView getPaymentMethodTitle(final PaymentMethodViewHolder holder) {
      return holder.paymentMethodTitle;
   }
}
