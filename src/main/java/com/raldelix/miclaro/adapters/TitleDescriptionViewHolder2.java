/*
 * Row holder whose title and description fields start null; the constructor assigns neither, so
 * they stay null until package code sets them.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleDescriptionViewHolder2 extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView descriptionView;

    public TitleDescriptionViewHolder2(View itemView) {
        super(itemView);
    }
}
