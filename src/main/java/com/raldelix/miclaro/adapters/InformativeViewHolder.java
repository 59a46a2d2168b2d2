/*
 * Looks up the image, title and description views of an informative row once, when the holder is
 * built, so binding does not search the row again. Static getters that take the holder expose the
 * views to the adapter that fills the row.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * An informative row (prepaid_favorite_subscriptions_information_row_layout): an image, a title
 * and a description.
 */
public final class InformativeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from R.id.image. Each of the three lookups yields null when the row layout lacks its
     * id, and the matching getter then returns null.
     */
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;

    public InformativeViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.image);
        this.titleView = itemView.findViewById(R.id.title);
        this.descriptionView = itemView.findViewById(R.id.description);
    }

    public static ImageView getImageView(InformativeViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getTitleView(InformativeViewHolder holder) {
        return holder.titleView;
    }

    public static TextView getDescriptionView(InformativeViewHolder holder) {
        return holder.descriptionView;
    }
}
