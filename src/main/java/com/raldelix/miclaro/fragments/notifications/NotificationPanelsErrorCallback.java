/*
 * Stores received notification setting panels on the fragment, marks them loaded and rebuilds the
 * list. On a task error it only logs the server message when a logger is set. It neither marks
 * panels loaded nor rebuilds the list.
 */
package com.raldelix.miclaro.fragments.notifications;

import android.text.TextUtils;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.networking.ApiResponse;

public final class NotificationPanelsErrorCallback implements ValueTaskCallback {
    final NotificationSettingsFragment fragment;

    public NotificationPanelsErrorCallback(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object result, String msg) {
        NotificationSettingPanel[] panels = (NotificationSettingPanel[]) result;
        // A null result is replaced by an empty array, so the panels this call stores are never
        // null.
        NotificationSettingsFragment.setNotificationSettingPanels(fragment, panels == null ? new NotificationSettingPanel[0] : panels);
        NotificationSettingsFragment.markPanelsLoaded(fragment);
        NotificationSettingsFragment.rebuildDataSource(fragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        Logger logger = fragment.logger;
        if (logger != null) {
            logger.e("PUSH_MESSAGE_ERROR: %s",
                    TextUtils.isEmpty(response.getMessageError().getErrorMessage()) ? "" : response.getMessageError().getErrorMessage());
        }
    }
}
