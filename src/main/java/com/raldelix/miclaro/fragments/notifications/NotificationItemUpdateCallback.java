/*
 * Reacts to a settings change on one row of the notification list. When the item changes, it
 * refreshes that row by position and rebuilds the data source; when a reload is requested, it
 * reloads the notification panels.
 */
package com.raldelix.miclaro.fragments.notifications;

public final class NotificationItemUpdateCallback implements com.raldelix.miclaro.application.configuration.ConfigurationCallback {

    final NotificationSettingsFragment fragment;
    final int position;

    public NotificationItemUpdateCallback(NotificationSettingsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemChanged() {
        NotificationSettingsFragment.getAdapter(fragment).notifyItemChanged(position);
        // The row's switch shows the stored profile's choice, which the update just saved.
        NotificationSettingsFragment.rebuildDataSource(fragment);
    }

    @Override
    public void onReloadRequested() {
        NotificationSettingsFragment.loadNotificationPanels(fragment);
    }
}
