/*
 * A list task callback for NotificationCenterOptionsFragment. When the task ends it dismisses the
 * loading dialog, then either shows the notification list built from the held datasource and the
 * received list, or shows the fragment's empty state on error. Raw values passed to
 * storeValueInCache are saved under the registered-services cache key.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.entities.notifications.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionsCallback implements com.raldelix.miclaro.asynctask.ListTaskCallback {
    final List datasource;
    final NotificationCenter[] notifications;
    final com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog;
    final com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsFragment fragment;


    public SubscriptionsCallback(
            NotificationCenterOptionsFragment fragment,
            com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog,
            NotificationCenter[] notifications,
            List datasource) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.notifications = notifications;
        this.datasource = datasource;
    }

    /**
     * The start and dismiss hooks do nothing; the dialog passed in is dismissed only from the two
     * completion methods.
     */
    @Override
    public final void onStartLoadingAnimation() {

    }

    @Override
    public final void onDismissLoadingAnimation() {

    }

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList result) {
        loadingDialog.dismissDialog();
        fragment.showNotificationList(datasource, result);
    }

    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {
        loadingDialog.dismissDialog();
        fragment.showEmptyState();
    }

    @Override
    public final void storeValueInCache(String value) {
        // The value is stored as given, with no parsing or check.
        com.raldelix.miclaro.cachehandling.CacheFacade.putCached(com.raldelix.miclaro.cachehandling.CacheKeys.KEY_REGISTERED_SERVICES, value);
    }
}
