/*
 * Row holder with one public text view, which the constructor leaves null for other code to set.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder3
      extends RecyclerView.ViewHolder {

   public TextView textView;

   public TextViewHolder3(@NonNull final View itemView) {
      super(itemView);
   }
}
