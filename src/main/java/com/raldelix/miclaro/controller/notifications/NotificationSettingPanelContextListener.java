package com.raldelix.miclaro.controller.notifications;

import android.content.Context;

/**
 * Registered as a context-available listener by InjectableBaseActivity's constructor. a(Context)
 * runs injectIfNeeded.
 */
public final class NotificationSettingPanelContextListener implements b.b_2 {
    final InjectableBaseActivity activity;

    public NotificationSettingPanelContextListener(NotificationSettingPanelActivity notificationSettingPanelActivity) {
        this.activity = notificationSettingPanelActivity;
    }

    @Override
    public final void a(Context context) {

        this.activity.injectIfNeeded();
    }
}
