/*
 * Forwards each checked change of a notification switch to NotificationAdapter.notifyItemSwitched,
 * together with the item and holder captured when the row was bound. The isChecked argument is not
 * forwarded; the receiver gets the switch through the holder instead.
 */
package com.raldelix.miclaro.adapters.notification;

import android.widget.CompoundButton;

import notificationsettings.AdapterItem;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AdapterItem item;
    public final NotificationViewHolder holder;
    public final NotificationAdapter adapter;

    public NotificationSwitchListener(NotificationAdapter adapter,
                               AdapterItem item, NotificationViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Binding removes this listener before calling setChecked, so it fires only for changes
        // made after binding, such as user toggles and row taps.
        NotificationAdapter.notifyItemSwitched(adapter, item, holder);
    }
}
