/*
 * Holds the text view of a header row and hides its divider once, when the holder is created.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextHeaderViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textHeader;

    public TextHeaderViewHolder(View itemView)
    {
        super(itemView);
        this.textHeader =  itemView.findViewById(R.id.text);
        // INVISIBLE keeps the divider's space in the layout, unlike GONE; a layout without a
        // divider view throws NullPointerException here.
        itemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
    }

    public static TextView getTextHeader(TextHeaderViewHolder textHeaderViewHolder)
    {
        return textHeaderViewHolder.textHeader;
    }
}
