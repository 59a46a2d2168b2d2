/*
 * Holds a two-line row's title and description text views, found once by title_view and
 * description_view. Static accessors that take the holder expose them, and DetailAdapter uses them
 * to show each detail's key and value.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TitleDescriptionViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitle;
    private final TextView mDescriptionContent;

    public TitleDescriptionViewHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.title_view);
        mDescriptionContent = (TextView) itemView.findViewById(R.id.description_view);
    }

    /**
     * Returns the cached view, so binding does no view lookups.
     */
    public static TextView getDescriptionContent(TitleDescriptionViewHolder titleDescriptionViewHolder) {
        return titleDescriptionViewHolder.mDescriptionContent;
    }

    public static TextView getTitle(TitleDescriptionViewHolder titleDescriptionViewHolder) {
        return titleDescriptionViewHolder.mTitle;
    }

}
