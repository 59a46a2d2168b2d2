/*
 * Holder that keeps only the row view itself and looks up no child views.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder3
      extends RecyclerView.ViewHolder {

   public EmptyViewHolder3(@NonNull final View itemView) {
      super(itemView);
   }
}
