/*
 * Row holder with one public title view, which the constructor leaves null for other code to set.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder2
      extends RecyclerView.ViewHolder {

   public TextView titleView;

   public TitleViewHolder2(@NonNull final View itemView) {
      super(itemView);
   }
}
