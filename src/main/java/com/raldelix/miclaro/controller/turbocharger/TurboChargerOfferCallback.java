/*
 * Passes a content map from a finished task to the offer activity's static binder, which fills in
 * the offer views. If the task fails, it shows the generic processing-error message dialog
 * instead.
 */
package com.raldelix.miclaro.controller.turbocharger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class TurboChargerOfferCallback implements MapResultCallback {

    final TurboChargerForOfferActivity activity;

    public TurboChargerOfferCallback(TurboChargerForOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map resultMap) {
        // Unchecked cast: the entries are assumed to be strings, and a non-HashMap instance throws
        // ClassCastException.
        HashMap<String, String> contentMap = (HashMap<String, String>) resultMap;
        TurboChargerForOfferActivity.bindOfferViews(activity, contentMap);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorObject) {
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
