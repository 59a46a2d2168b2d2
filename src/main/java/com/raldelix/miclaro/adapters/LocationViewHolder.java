/*
 * Caches the pin icon, name and address views of a location row when the holder is built. An
 * adapter fills them through the static getters, each of which takes the holder and returns one
 * view.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * A row of the locations list (locations_list_row_layout): a pin icon, the location's name and
 * its address.
 */
public final class LocationViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView addressView;

    public LocationViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.icon);
        // The name goes in the layout's generic R.id.title and the address in R.id.description, so
        // the getter names differ from the ids they map to.
        this.nameView = itemView.findViewById(R.id.title);
        this.addressView = itemView.findViewById(R.id.description);
    }

    public static ImageView getIconView(LocationViewHolder holder) {
        return holder.iconView;
    }

    public static TextView getNameView(LocationViewHolder holder) {
        return holder.nameView;
    }

    public static TextView getAddressView(LocationViewHolder holder) {
        return holder.addressView;
    }
}
