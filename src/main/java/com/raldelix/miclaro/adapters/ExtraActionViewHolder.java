/*
 * Holds the two views of an extra action row, found once when the holder is created, and hands
 * them out through static getters that take the holder. Binding code reads them without touching
 * the fields.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * An extra action row of a services list (list_view_row_extra_action): the action's icon and
 * text.
 */
public final class ExtraActionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Found by R.id.image. Like textView below, it stays null if the inflated row has no view with
     * that id.
     */
    private final ImageView imageView;
    private final TextView textView;

    public ExtraActionViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.image);
        this.textView = itemView.findViewById(R.id.text);
    }

    public static ImageView getImageView(ExtraActionViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getTextView(ExtraActionViewHolder holder) {
        return holder.textView;
    }
}
