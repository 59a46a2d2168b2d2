/*
 * Holder with four public view fields that its constructor leaves null. Whatever code creates the
 * holder is left to assign them.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public LinearLayout container;
    public TextView message;
    public FrameLayout parentContainer;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
