package com.raldelix.miclaro.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderViewHolder4 extends RecyclerView.ViewHolder {
  public TextView textView;

  /**
   * Inflates its own header layout without attaching it to the parent, because RecyclerView
   * attaches item views itself.
   */
  public HeaderViewHolder4(LayoutInflater inflater, ViewGroup viewGroup) {
    super(inflater.inflate(R.layout.list_view_header_row_layout, viewGroup, false));
    textView = itemView.findViewById(R.id.text);
  }
}
