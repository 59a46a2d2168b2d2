/*
 * Holds a text row whose divider is hidden once, at creation, so the row shows no divider however
 * it is later bound. The text view is read through a static getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextWithDividerViewHolder
      extends RecyclerView.ViewHolder {

   private final TextView textView;

   public TextWithDividerViewHolder(final View itemView) {

      super(itemView);

      this.textView = itemView.findViewById(R.id.text);
      itemView.findViewById(R.id.divider).setVisibility(View.GONE);
   }

   public static TextView getTextView(final TextWithDividerViewHolder holder) {
      return holder.textView;
   }
}
