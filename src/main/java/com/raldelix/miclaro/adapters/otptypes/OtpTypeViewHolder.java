/*
 * Holds the image and title views of one send-option row; both stay null until OtpTypeAdapter
 * assigns them after inflating the layout.
 */
package com.raldelix.miclaro.adapters.otptypes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OtpTypeViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;

    public OtpTypeViewHolder(View itemView) {
        super(itemView);
    }
}
