/*
 * Looks up a row's container, text and image once by id when the holder is created. It exposes
 * them through static getters that take the holder, so binding code reads fields instead of
 * searching the view tree each time.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ImageTextViewHolder2 extends RecyclerView.ViewHolder {
    private final View mainContainer;
    private final TextView textView;
    private final ImageView imageView;

    public ImageTextViewHolder2(View container) {
        super(container);

        mainContainer = container.findViewById(R.id.main_container);
        textView = container.findViewById(R.id.text);
        imageView = container.findViewById(R.id.image);
    }

    public static ImageView getImageView(ImageTextViewHolder2 holder) {
        return holder.imageView;
    }

    public static View getMainContainer(ImageTextViewHolder2 holder) {
        return holder.mainContainer;
    }

    public static TextView getTextView(ImageTextViewHolder2 holder) {
        return holder.textView;
    }
}
