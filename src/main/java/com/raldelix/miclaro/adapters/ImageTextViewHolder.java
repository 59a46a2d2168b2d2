/*
 * Caches a container, an image and a text view found inside a given view. It does not extend
 * RecyclerView.ViewHolder, so it carries no itemView or adapter position, only these three
 * references.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class ImageTextViewHolder {

    private final RelativeLayout containerView;
    private final TextView textView;
    private final ImageView imageView;

    // CONSTRUCTORES
    public ImageTextViewHolder(View view) {
        // The casts require container_view to be a RelativeLayout and image to be an ImageView, or
        // the constructor throws ClassCastException.
        containerView = (RelativeLayout) view.findViewById(R.id.container_view);
        imageView = (ImageView) view.findViewById(R.id.image);
        textView = (TextView) view.findViewById(R.id.text);
    }

    public static RelativeLayout getContainerView(ImageTextViewHolder holder) {
        return holder.containerView;
    }

    public static ImageView getImageView(ImageTextViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getTextView(ImageTextViewHolder holder) {
        return holder.textView;
    }
}
