/*
 * Holds the views of one content subscription card: a cancel button, the card itself and four text
 * views. The constructor sets none of these fields, so they stay null until code in this package
 * assigns them.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ContentSubscriptionViewHolder
      extends RecyclerView.ViewHolder {

   Button   cancelContentSubscriptionButton;
   CardView contentSubscriptionMainContainer;
   TextView nameView;
   TextView frequencyValueView;
   TextView priceValueView;
   TextView shortCodeValueView;

   public ContentSubscriptionViewHolder(@NonNull final View itemView) {
      super(itemView);
   }
}
