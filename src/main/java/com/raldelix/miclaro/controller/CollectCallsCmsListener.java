/*
 * Receives the CMS text map for the collect calls information screen and passes it to
 * CollectCallsInformation. When the fetch fails, it shows a generic error dialog with a close
 * button instead.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class CollectCallsCmsListener implements MapResultCallback {
    final CollectCallsInformation information;

    public CollectCallsCmsListener(CollectCallsInformation collectCallsInformation) {
        this.information = collectCallsInformation;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        // The map is cast to HashMap before it is passed on, so a different Map implementation
        // would fail with ClassCastException.
        CollectCallsInformation.populateInformation(this.information, (HashMap) map);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        CollectCallsInformation collectCallsInformation = this.information;
        AppUtils.showMessageDialog(collectCallsInformation, R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
