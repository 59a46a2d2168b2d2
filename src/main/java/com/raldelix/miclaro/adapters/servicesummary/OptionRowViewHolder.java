/*
 * Looks up the icon, title and description views of a service summary option row when the holder
 * is created and keeps them in final fields. A binding adapter reads them through the instance
 * getters instead of searching the row each time.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * A row of the service summary options list (service_summary_options_row_layout): the option's
 * icon, title and description.
 */
public final class OptionRowViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;

    public OptionRowViewHolder(View itemView) {
        super(itemView);
        // Null if the layout has no R.id.image; the same holds for the title and description ids.
        this.imageView = itemView.findViewById(R.id.image);
        this.titleView = itemView.findViewById(R.id.title);
        this.descriptionView = itemView.findViewById(R.id.description);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }
}
