package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Holder for an empty-state row (empty_view_image_left/right layouts): a container that acts on
 * a click, an image and a text. The views are looked up once; a missing id leaves that field null.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    private final View mActionView;
    private final ImageView mImageView;
    private final TextView mTextView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        View container = itemView.findViewById(R.id.main_container);
        this.mActionView = container != null ? container : itemView;
        this.mImageView = itemView.findViewById(R.id.image);
        this.mTextView = itemView.findViewById(R.id.text);
    }

    public static View getActionView(EmptyViewHolder holder) {
        return holder.mActionView;
    }

    public static ImageView getImageView(EmptyViewHolder holder) {
        return holder.mImageView;
    }

    public static TextView getTextView(EmptyViewHolder holder) {
        return holder.mTextView;
    }

    /** The title of the empty state is its text. */
    public static TextView getTitleView(EmptyViewHolder holder) {
        return holder.mTextView;
    }
}
