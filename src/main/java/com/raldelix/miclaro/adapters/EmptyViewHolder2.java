/*
 * Holds three child views of an inflated row, each found by id once in the constructor so later
 * binds skip repeated lookups. Callers reach them only through the static getters, which take the
 * holder as an argument. If the layout lacks one of the ids, findViewById returns null, and so
 * does the matching getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    private final View mEmptyViewMainContainer;
    private final ImageView mEmptyViewImageView;
    private final TextView mEmptyViewTextView;

    public EmptyViewHolder2(View itemView) {
        super(itemView);
        this.mEmptyViewMainContainer = itemView.findViewById(R.id.main_container);
        this.mEmptyViewImageView = itemView.findViewById(R.id.image);
        this.mEmptyViewTextView = itemView.findViewById(R.id.text);
    }

    public static ImageView getEmptyViewImageView(EmptyViewHolder2 holder) {
        return holder.mEmptyViewImageView;
    }

    public static View getEmptyViewMainContainer(EmptyViewHolder2 holder) {
        return holder.mEmptyViewMainContainer;
    }

    public static TextView getEmptyViewTextView(EmptyViewHolder2 holder) {
        return holder.mEmptyViewTextView;
    }
}
