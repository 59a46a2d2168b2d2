/*
 * Holds the description text view of a RecyclerView row and reads it through a static accessor
 * that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class DescriptionRowHolder extends RecyclerView.ViewHolder
{
    private final TextView textDescription;

    public DescriptionRowHolder(View itemView)
    {
        super(itemView);

        this.textDescription = itemView.findViewById(R.id.text);
        // Every row built with this holder shows its divider. The layout must contain
        // R.id.divider, or this call throws a NullPointerException.
        itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
    }

    public static TextView getDescriptionView(DescriptionRowHolder descriptionRowHolder)
    {
        return descriptionRowHolder.textDescription;
    }
}
