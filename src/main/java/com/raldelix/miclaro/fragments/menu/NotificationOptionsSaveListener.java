/*
 * Handles the result of a notification save request that was started with a LoadingDialog showing.
 * Both outcomes dismiss that dialog first. Success then leaves delete mode, reloads the list and
 * refreshes the push count. An error only shows a generic alert and leaves the fragment in its
 * current mode.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class NotificationOptionsSaveListener implements GenericTaskCallback {
    final NotificationCenterOptionsFragment fragment;
    final LoadingDialog loadingDialog;

    public NotificationOptionsSaveListener(NotificationCenterOptionsFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        loadingDialog.dismissDialog();
        fragment.exitDeleteMode();
        // loadNotifications starts a new fetch; the push count on the next line is refreshed at
        // once, without waiting for that fetch to finish.
        fragment.loadNotifications();
        fragment.pushNotificationsRepository.refreshPushCount();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse e) {
        loadingDialog.dismissDialog();
        AppUtils.showAlertDialog(NotificationCenterOptionsFragment.getActivityContext(fragment), R.string.empty_title, fragment.getString(R.string.error_processing_request), R.string.close_capitalized);
    }
}
