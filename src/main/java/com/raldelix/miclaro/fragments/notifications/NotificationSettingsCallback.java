/*
 * Receives the CMS texts for the notification settings screen, stores them on the fragment, marks
 * CMS loaded and rebuilds the rows. On error it stores an empty map instead, still marks loading
 * done and rebuilds, then shows a generic processing-error dialog.
 */
package com.raldelix.miclaro.fragments.notifications;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class NotificationSettingsCallback implements com.raldelix.miclaro.asynctask.MapResultCallback {
    final NotificationSettingsFragment owner;

    public NotificationSettingsCallback(NotificationSettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result)
    {
        NotificationSettingsFragment.setCmsResponses(owner, result);
        NotificationSettingsFragment.markCmsLoaded(owner);
        NotificationSettingsFragment.rebuildDataSource(owner);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // Storing an empty map rather than leaving the old one lets the rebuild run with no CMS
        // texts, just as it would after a successful load.
        NotificationSettingsFragment.setCmsResponses(this.owner, new HashMap<String, String>());
        NotificationSettingsFragment.markCmsLoaded(this.owner);
        NotificationSettingsFragment.rebuildDataSource(this.owner);
        AppUtils.showMessageDialog(NotificationSettingsFragment.getHostActivity(this.owner), R.string.empty_title, this.owner.getString(R.string.error_processing_request), R.string.close_capitalized);
    }
}
