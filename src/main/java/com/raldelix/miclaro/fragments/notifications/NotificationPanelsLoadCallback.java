/*
 * Loads notification setting panels into the fragment and rebuilds the list, whether the request
 * succeeds or fails. On failure it stores an empty array so the list is still built, then logs the
 * server's error message if a logger is set.
 */
package com.raldelix.miclaro.fragments.notifications;

import android.text.TextUtils;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.networking.ApiResponse;

public final class NotificationPanelsLoadCallback implements ValueTaskCallback {
    final NotificationSettingsFragment fragment;

    public NotificationPanelsLoadCallback(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object result, String msg) {
        NotificationSettingPanel[] panels = (NotificationSettingPanel[]) result;
        // A null result becomes an empty array, so the panels stored by this callback are never
        // null.
        NotificationSettingsFragment.setNotificationSettingPanels(fragment, panels == null ? new NotificationSettingPanel[0] : panels);
        NotificationSettingsFragment.markPanelsLoaded(fragment);
        NotificationSettingsFragment.rebuildDataSource(fragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // Failure still marks the panels loaded and rebuilds, so rebuildDataSource runs with an
        // empty panel set. For example, a failed request yields a list with no panel rows.
        NotificationSettingsFragment.setNotificationSettingPanels(fragment, new NotificationSettingPanel[0]);
        NotificationSettingsFragment.markPanelsLoaded(fragment);
        NotificationSettingsFragment.rebuildDataSource(fragment);
        Logger logger = fragment.logger;
        if (logger != null) {
            logger.e("PUSH_MESSAGE_ERROR: %s",
                    TextUtils.isEmpty(response.getMessageError().getErrorMessage()) ? "" : response.getMessageError().getErrorMessage());
        }
    }
}
