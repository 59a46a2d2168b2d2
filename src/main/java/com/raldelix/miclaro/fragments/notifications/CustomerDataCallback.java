/*
 * Handles the reload of the customer profile for the notification settings screen. On an HTTP 200
 * it stores the returned content as the customer data and rebuilds the rows. On a task error it
 * shows a generic processing-error dialog.
 */
package com.raldelix.miclaro.fragments.notifications;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class CustomerDataCallback implements GenericTaskCallback {
    final NotificationSettingsFragment fragment;

    public CustomerDataCallback(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        // A successful task with any other status code, such as 204, stores nothing, rebuilds
        // nothing and shows no dialog.
        if (response.getResponseCode() == 200) {
            UserData.setCustomerData(NotificationSettingsFragment.getHostActivity(fragment), (String) response.getResponseContent());
            // The rows show the reloaded profile, e.g. the saved promotions choice after a Cancel.
            NotificationSettingsFragment.rebuildDataSource(fragment);
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showErrorMessageDialog(NotificationSettingsFragment.getHostActivity(fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
