/*
 * Keeps the two text views of one reclamation detail row, found once at construction, and returns
 * them through static getters that take the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * One key/value row of a reclamation's details (reclamation_details_item_layout).
 */
public final class ReclamationDetailRowViewHolder extends RecyclerView.ViewHolder {
    private final TextView keyView;
    private final TextView valueView;

    public ReclamationDetailRowViewHolder(View itemView) {
        super(itemView);
        // The key is shown in the view with id R.id.title and the value in R.id.value.
        this.keyView = itemView.findViewById(R.id.title);
        this.valueView = itemView.findViewById(R.id.value);
    }

    public static TextView getKeyView(ReclamationDetailRowViewHolder holder) {
        return holder.keyView;
    }

    public static TextView getValueView(ReclamationDetailRowViewHolder holder) {
        return holder.valueView;
    }
}
