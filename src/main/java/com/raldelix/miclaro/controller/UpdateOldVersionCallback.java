/*
 * Shows the update message on the UpdateOldVersion screen from the CMS result map. If the request
 * fails, it shows a generic processing-error dialog with an accept button instead.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class UpdateOldVersionCallback implements MapResultCallback
{
    final UpdateOldVersion updateOldVersion;
    public UpdateOldVersionCallback(final UpdateOldVersion updateOldVersion)
    {
        this.updateOldVersion = updateOldVersion;
    }

    @Override
    public void onTaskCompletedSuccessfully(final Map result)
    {
        // This is an unchecked cast, so the map must be a HashMap.
        UpdateOldVersion.showUpdateMessage(this.updateOldVersion, (HashMap<String, String>) result);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        AppUtils.showErrorDialog(this.updateOldVersion, R.string.empty_title, R.string.error_processing_request,
                R.string.accept);
    }
}
