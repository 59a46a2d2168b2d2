/*
 * View holder for the notification list's footer row; the adapter fills its title field from the
 * inflated view after construction.
 */
package com.raldelix.miclaro.adapters.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null until NotificationAdapter assigns it in onCreateViewHolder.
     */
    TextView title;

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
