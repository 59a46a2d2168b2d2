/*
 * Holds a leasing row's description text view, looked up once from item_description_view, along
 * with a package-visible reference to the owning LeasingsAdapter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ItemDescriptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * The holder never reads this itself; it is kept for code in the same package.
     */
    final LeasingsAdapter adapter;
    private TextView itemDescriptionView;

    public ItemDescriptionViewHolder(LeasingsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        itemDescriptionView = (TextView) itemView.findViewById(R.id.item_description_view);
    }

    public TextView getItemDescriptionView() {
        return itemDescriptionView;
    }
}
