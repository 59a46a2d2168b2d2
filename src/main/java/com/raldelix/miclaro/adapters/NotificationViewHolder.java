/*
 * Holds the views of one notification row. The constructor assigns none of its package-private
 * view fields, so they stay null until other code in this package sets them.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    TextView description;
    TextView dataTime;
    AppCompatCheckBox deleteNotificationCheckBox;
    ImageView image;
    TextView title;
    View dividerView;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }

}
