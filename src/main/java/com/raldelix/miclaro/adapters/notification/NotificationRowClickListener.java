/*
 * Makes a tap anywhere on a notification row flip that row's switch, so the switch's change
 * listener reports it as a toggle.
 */
package com.raldelix.miclaro.adapters.notification;

import android.view.View;

public final class NotificationRowClickListener implements View.OnClickListener {
    public final NotificationViewHolder holder;

    public NotificationRowClickListener(NotificationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.switchCompat.setChecked(!holder.switchCompat.isChecked());
    }
}
