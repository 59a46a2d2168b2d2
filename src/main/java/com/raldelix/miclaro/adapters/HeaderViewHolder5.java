/*
 * Holds a header row's container and text views, each found by id once when the holder is created,
 * and keeps the BillDownloadAdapter that made it. That adapter sets the text and animates the
 * container through the two getters.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderViewHolder5
      extends RecyclerView.ViewHolder {

   private LinearLayout mContainerView;
   private TextView mTextView;

   final BillDownloadAdapter adapter;
   public HeaderViewHolder5(final BillDownloadAdapter billDownloadAdapter, @NonNull final View itemView) {

      super(itemView);

      this.adapter = billDownloadAdapter;
      this.mContainerView = itemView.findViewById(R.id.container);
      this.mTextView = itemView.findViewById(R.id.text);
   }

   public LinearLayout getContainer() {
      return mContainerView;
   }

   public TextView getText() {
      return mTextView;
   }
}
