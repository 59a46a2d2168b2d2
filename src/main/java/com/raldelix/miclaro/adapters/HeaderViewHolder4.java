/*
 * Header row holder that holds one text view. It either inflates list_view_header_row_layout
 * itself or wraps a view the caller has already inflated, and it can look up the layout's
 * container on demand.
 */
package com.raldelix.miclaro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderViewHolder4 extends RecyclerView.ViewHolder {
  public TextView textView;

  public HeaderViewHolder4(LayoutInflater inflater, ViewGroup viewGroup) {
    // attachToRoot is false because RecyclerView adds the view to its parent itself. Passing the
    // parent still applies its layout params.
    super(inflater.inflate(R.layout.list_view_header_row_layout, viewGroup, false));
    textView = itemView.findViewById(R.id.text);
  }

  /**
   * For callers that inflate list_view_header_row_layout themselves.
   */
  public HeaderViewHolder4(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.text);
  }

  public TextView getTextView() {
    return textView;
  }

  /** The layout's container (R.id.container); null in a layout without one. */
  public LinearLayout getContainerView() {
    // Looked up again on each call rather than cached in a field.
    return itemView.findViewById(R.id.container);
  }
}
