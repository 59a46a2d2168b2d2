/*
 * Holds the single text view of a plain row, found once by id and read through a static getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Simple view holder for a row (TextView only)
 */
public final class SimpleRowViewHolder2 extends RecyclerView.ViewHolder
{
    private final TextView titleView;

    public SimpleRowViewHolder2(View itemView)
    {
        super(itemView);
        // Null when the inflated layout has no view with id simple_row_text.
        this.titleView = itemView.findViewById(R.id.simple_row_text);
    }

    public static TextView getTitleView(SimpleRowViewHolder2 simpleRowViewHolder2)
    {
        return simpleRowViewHolder2.titleView;
    }
}
