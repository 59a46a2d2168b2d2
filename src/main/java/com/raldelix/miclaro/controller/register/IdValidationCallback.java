/*
 * Handles the result of loading content texts for IdValidationFragment. On success it stores the
 * returned map in the fragment, applies the texts to its views and then reveals the main container
 * inside the given view. On failure it shows a generic processing-error dialog over the host
 * activity.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class IdValidationCallback implements MapResultCallback {

    final IdValidationFragment fragment;

    final View fragmentView;

    public IdValidationCallback(IdValidationFragment idValidationFragment, View view) {
        this.fragment = idValidationFragment;
        this.fragmentView = view;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        IdValidationFragment idValidationFragment = this.fragment;
        // The task must deliver a HashMap because of the cast. The texts are stored before
        // applyCmsTexts reads them, and the container is revealed last so that it appears already
        // filled.
        IdValidationFragment.setCmsTexts(idValidationFragment, (HashMap) map);
        IdValidationFragment.applyCmsTexts(idValidationFragment);
        IdValidationFragment.revealMainContainer(idValidationFragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showMessageDialog(IdValidationFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close);
    }
}
