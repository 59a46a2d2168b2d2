/*
 * Relays the activity's context-available event to injectIfNeeded, so injection runs when the
 * activity first gets its context.
 */
package com.raldelix.miclaro.controller.notifications;

import android.content.Context;

public final class NotificationSettingPanelContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Held as the base type because only injectIfNeeded is called on it.
     */
    final InjectableBaseActivity activity;

    public NotificationSettingPanelContextListener(NotificationSettingPanelActivity notificationSettingPanelActivity) {
        this.activity = notificationSettingPanelActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        this.activity.injectIfNeeded();
    }
}
