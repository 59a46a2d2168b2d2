/*
 * Receives the result of a map-producing task for AssistanceGeneralInformationFragment. On success
 * it fills the fragment's title bar, buttons, messages and image from the map and then animates
 * the content. On error it shows a generic error dialog on the fragment's host activity.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class AssistanceInfoTaskListener implements MapResultCallback {
    final View fragmentView;
    final AssistanceGeneralInformationFragment owner;

    public AssistanceInfoTaskListener(AssistanceGeneralInformationFragment owner, View fragmentView) {
        this.owner = owner;
        this.fragmentView = fragmentView;

    }

    @Override
    public final void onTaskCompletedSuccessfully(Map output) {
        AssistanceGeneralInformationFragment.applyTitleBar(owner, fragmentView, (HashMap) output);
        AssistanceGeneralInformationFragment.applyActionButtons(owner, (HashMap) output);
        AssistanceGeneralInformationFragment.applyActionMessages(owner, (HashMap) output);
        AssistanceGeneralInformationFragment.loadActionImage(owner, (HashMap) output);
        AssistanceGeneralInformationFragment.animateContent(owner, fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        // Nothing on the fragment's view is filled on error; only the dialog appears, with an
        // empty title and a close button.
        AppUtils.showInformationDialog(AssistanceGeneralInformationFragment.getHostActivity(owner), R.string.empty_title,
                R.string.error_processing_request, R.string.close);
    }
}
