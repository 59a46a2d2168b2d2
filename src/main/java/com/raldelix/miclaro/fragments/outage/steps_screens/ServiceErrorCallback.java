/*
 * Handles the errors of a service request for OutageActionStepFragment; a successful result does
 * nothing. An error leads to the invalid-token dialog, an error dialog, or
 * showStbRefreshingMessage.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ServiceErrorCallback implements GenericTaskCallback {
    final OutageActionStepFragment fragment;

    public ServiceErrorCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
    }

    /**
     * The checks run in order and each one returns. Code 403 shows the invalid-token dialog. Code
     * 499 with a message error shows a dialog, using the maintenance text when
     * o_2.isErrorMessageEmpty is true. Any other error, such as 500, calls
     * showStbRefreshingMessage.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        if (response.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(OutageActionStepFragment.getActivity(fragment));
            return;
        }

        if (response.getResponseCode() == 499 && response.getMessageError() != null) {
            final String errorMessage;
            if (androidx.navigation.o_2.isErrorMessageEmpty(response)) {
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            } else {
                errorMessage = response.getMessageError().getMessage();
            }
            OutageActionStepFragment.showErrorDialog(fragment, errorMessage);
            return;
        }

        OutageActionStepFragment.showStbRefreshingMessage(fragment);
    }
}
