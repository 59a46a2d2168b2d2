/*
 * Handles the map result for OutageInternetSpeedStepFragment. On success it stores the map and
 * loads the step image; on error it shows a generic error dialog.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class FacilitiesMapCallback implements MapResultCallback {
    final OutageInternetSpeedStepFragment fragment;

    public FacilitiesMapCallback(OutageInternetSpeedStepFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The results are stored before loadStepImage runs, and the cast requires the map to be a
     * HashMap.
     */
    @Override
    public void onTaskCompletedSuccessfully(Map results) {
        OutageInternetSpeedStepFragment.setCmsResults(fragment, (HashMap) results);
        OutageInternetSpeedStepFragment.loadStepImage(fragment);
    }

    /**
     * The dialog's close action is a ShowDialogEvent built with this callback and 0.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showMessageDialog(OutageInternetSpeedStepFragment.getActivity(fragment),
                R.string.empty_title, fragment.getString(R.string.error_processing_request),
                R.string.close, new ShowDialogEvent(this, 0));
    }
}
