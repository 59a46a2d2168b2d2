/*
 * Row holder with one public text view, which the constructor leaves null for the binding code to
 * assign.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DescriptionViewHolder2
      extends RecyclerView.ViewHolder {

   public TextView textView;

   public DescriptionViewHolder2(@NonNull final View itemView) {
      super(itemView);
   }
}
