/*
 * Keeps a row's main container, text and image views, each found by id once in the constructor. It
 * is not a RecyclerView.ViewHolder, and callers read its views through static getters that take
 * the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class MainContainerViewHolder {

   private final View      mainContainer;
   private final TextView  textView;
   private final ImageView imageView;

   public MainContainerViewHolder(final View itemView) {

      this.mainContainer = itemView.findViewById(R.id.main_container);
      this.textView = itemView.findViewById(R.id.text);
      this.imageView = itemView.findViewById(R.id.image);
   }

   public static ImageView getImageView(final MainContainerViewHolder holder) {
      return holder.imageView;
   }

   public static View getMainContainer(final MainContainerViewHolder holder) {
      return holder.mainContainer;
   }

   public static TextView getTextView(final MainContainerViewHolder holder) {
      return holder.textView;
   }
}
