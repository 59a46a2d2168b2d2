/*
 * Holds the views of one notification setting row or promotion row, plus the view type it was
 * created for, so binding can tell the two layouts apart.
 */
package com.raldelix.miclaro.adapters.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    SwitchCompat switchCompat;
    TextView title;
    TextView headerView;
    ImageView imageView;
    /**
     * Fixed at creation; a holder is only reused for items of the same view type, so this stays
     * valid across rebinding.
     */
    private final int viewType;

    public NotificationViewHolder(int viewType, View itemView) {
        super(itemView);
        // All four views are looked up whatever the layout; findViewById returns null for an id
        // the inflated layout lacks, and binding only uses headerView for setting rows.
        imageView = itemView.findViewById(R.id.promo_image);
        headerView = itemView.findViewById(R.id.header_text_view);
        switchCompat = itemView.findViewById(R.id.switch_view);
        title = itemView.findViewById(R.id.text_view);
        this.viewType = viewType;
    }

    /**
     * Static accessor for the private view type; binding compares it with ROW_VIEW's ordinal to
     * choose between setting-row and promotion binding.
     */
    public static int getViewType(NotificationViewHolder notificationViewHolder){
        return notificationViewHolder.viewType;
    }
}
