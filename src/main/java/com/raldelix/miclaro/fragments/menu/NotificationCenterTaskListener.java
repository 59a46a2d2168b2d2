/*
 * Receives the result of the notification-center load for NotificationCenterOptionsFragment. On
 * success it stops the refresh spinner, hands the notifications to the fragment and refreshes the
 * push count. On error it stops the spinner and shows a generic error alert.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.notifications.NotificationCenter;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class NotificationCenterTaskListener implements ValueTaskCallback {
    final NotificationCenterOptionsFragment fragment;

    public NotificationCenterTaskListener(NotificationCenterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object value, String key) {
        // The unchecked cast requires the task to deliver a NotificationCenter[]. Any other type
        // throws ClassCastException here, before the spinner stop is posted.
        NotificationCenter[] notificationsArray = (NotificationCenter[])value;
        // Posting to the container's view queue means the spinner is stopped on the UI thread
        // after this callback returns, not inline.
        NotificationCenterOptionsFragment.getRefreshContainer(fragment).post(new NotificationOptionsRefreshRunnable(this, 1));
        NotificationCenterOptionsFragment.onNotificationsLoaded(fragment, notificationsArray);
        fragment.pushNotificationsRepository.refreshPushCount();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse e) {
        NotificationCenterOptionsFragment.getRefreshContainer(fragment).post(new NotificationOptionsRefreshRunnable(this, 0));
        AppUtils.showAlertDialog(NotificationCenterOptionsFragment.getActivityContext(fragment), R.string.empty_title, fragment.getString(R.string.error_processing_request), R.string.close_capitalized);
    }
}
