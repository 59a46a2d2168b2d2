/*
 * Holds a RecyclerView row with package-visible title and image fields that the constructor never
 * sets, so they stay null until assigned.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTitleHolder extends RecyclerView.ViewHolder
{
    TextView  title;
    ImageView image;

    public ImageTitleHolder(View itemView)
    {
        super(itemView);
    }
}
