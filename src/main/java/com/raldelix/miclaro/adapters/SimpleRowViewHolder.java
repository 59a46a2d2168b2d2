/*
 * Inflates its own single-text row layout, so callers pass an inflater and a parent instead of a
 * ready view.
 */
package com.raldelix.miclaro.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SimpleRowViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;

    public SimpleRowViewHolder(LayoutInflater inflater, ViewGroup parent)
    {

        // Inflation happens inside super() because it must be the first statement. Attach is false
        // because RecyclerView adds the view itself.
        super(inflater.inflate(R.layout.simple_row_layout, parent, false));
        titleView = (TextView) itemView.findViewById(R.id.title_view);

    }
}
