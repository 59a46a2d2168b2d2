/*
 * Caches the container, image and text views of one RecyclerView row, found once in the
 * constructor, so binding code reads them through static accessors instead of searching the view
 * tree on every bind.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ExtraViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout mExtraContainerView;
    private final ImageView mExtraImageView;
    private final TextView mExtraTextView;

    /**
     * A missing id leaves the field null; a view of another type under that id throws
     * ClassCastException here.
     */
    public ExtraViewHolder(View v) {
        super(v);
        mExtraContainerView = (RelativeLayout) v.findViewById(R.id.container_view);
        mExtraImageView = (ImageView) v.findViewById(R.id.image);
        mExtraTextView = (TextView) v.findViewById(R.id.text);
    }

    /**
     * Each accessor takes the holder as an argument, so a null holder throws NullPointerException.
     */
    public static RelativeLayout getExtraContainerView(ExtraViewHolder holder) {
        return holder.mExtraContainerView;
    }

    public static ImageView getExtraImageView(ExtraViewHolder holder) {
        return holder.mExtraImageView;
    }

    public static TextView getExtraTextView(ExtraViewHolder holder) {
        return holder.mExtraTextView;
    }
}
