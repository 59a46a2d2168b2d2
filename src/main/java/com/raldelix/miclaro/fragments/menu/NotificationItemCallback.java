/*
 * After a successful notification task, clears every status-bar notification this app has posted,
 * refreshes the push count and reloads the fragment's notification list.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;

public final class NotificationItemCallback implements com.raldelix.miclaro.asynctask.GenericTaskCallback {
    final NotificationCenterOptionsFragment fragment;

    public NotificationItemCallback(NotificationCenterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(com.raldelix.miclaro.networking.ApiResponse response) {
        Activity activity = NotificationCenterOptionsFragment.getActivityContext(fragment);
        androidx.core.app.NotificationManagerCompat.from(activity).cancelAll();
        fragment.pushNotificationsRepository.refreshPushCount();
        fragment.loadNotifications();
    }

    /**
     * Errors leave the notifications, the count and the list as they were.
     */
    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {

    }
}
