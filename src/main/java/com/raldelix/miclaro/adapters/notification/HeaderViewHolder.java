/*
 * View holder for the notification list's section headers; its title is looked up and set by the
 * adapter, not by this constructor.
 */
package com.raldelix.miclaro.adapters.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
