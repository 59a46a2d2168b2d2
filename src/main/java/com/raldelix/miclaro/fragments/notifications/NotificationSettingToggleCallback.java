/*
 * Reports the outcome of toggling one notification setting. On success, and only while the
 * fragment is added, it builds a message from the item title and the new state, starts a CMS
 * reload and shows the message in a dialog. On error it shows a generic dialog and logs 406
 * responses.
 */
package com.raldelix.miclaro.fragments.notifications;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.Locale;

import notificationsettings.AdapterItem;

public final class NotificationSettingToggleCallback implements GenericTaskCallback {
    final NotificationSettingsFragment fragment;
    /**
     * A true value picks the setting_inactive label and false picks setting_active, so the message
     * names the state opposite to this flag.
     */
    final boolean isActiveSetting;
    final AdapterItem item;

    public NotificationSettingToggleCallback(NotificationSettingsFragment fragment, boolean isActiveSetting, AdapterItem item) {
        this.fragment = fragment;
        this.isActiveSetting = isActiveSetting;
        this.item = item;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        // getString on a fragment that is no longer attached throws IllegalStateException, so a
        // late response is ignored here.
        if (!fragment.isAdded()) {
            return;
        }
        String statusLabel = isActiveSetting ? fragment.getString(R.string.setting_inactive) : fragment.getString(R.string.setting_active);
        // The lower-cased title fills the first placeholder of setting_message and the status
        // label fills the second. For example, a title of "Promotions" with isActiveSetting true
        // gives "promotions" plus the setting_inactive text.
        String message = String.format(fragment.getString(R.string.setting_message), item.getTitle().toLowerCase(Locale.ROOT), statusLabel);
        NotificationSettingsFragment.loadCmsMessages(fragment);
        AppUtils.showMessageDialog(NotificationSettingsFragment.getHostActivity(fragment), R.string.empty_title, message, R.string.close_capitalized);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        if (fragment.isAdded()) {
            AppUtils.showMessageDialog(NotificationSettingsFragment.getHostActivity(fragment), R.string.empty_title, fragment.getString(R.string.error_processing_request), R.string.close_capitalized);
        }
        // The error dialog appears while the fragment is added. Only a 406 response is logged, and
        // only when a logger is set.
        if (response.getResponseCode() == 406) {
            Logger logger = fragment.logger;
            if (logger != null) {
                logger.e("PUSH_SETTING_ERROR: %s",
                        TextUtils.isEmpty(response.getMessageError().getErrorMessage()) ? "" : response.getMessageError().getErrorMessage());
            }
        }
    }
}
