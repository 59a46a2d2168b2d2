/*
 * Error-only callback for a subscription task on an action step; onTaskCompletedSuccessfully has
 * no body. A 403 shows the invalid-token dialog. A 499 with an error body shows the server or
 * maintenance message through the fragment's error dialog. Every other error calls
 * showStbRefreshingMessage.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class SubscriptionErrorCallback implements GenericTaskCallback {
    final OutageActionStepFragment fragment;

    public SubscriptionErrorCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse serviceResponse) {
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse serviceResponse) {
        if (serviceResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(OutageActionStepFragment.getActivity(fragment));
        } else if (serviceResponse.getResponseCode() == 499 && serviceResponse.getMessageError() != null) {
            String errorMessage;
            // The server's message is used unless the check on the response passes, in which case
            // the maintenance string is shown.
            if (!androidx.navigation.o_2.isErrorMessageEmpty(serviceResponse))
                errorMessage = serviceResponse.getMessageError().getMessage();
            else
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            OutageActionStepFragment.showErrorDialog(fragment, errorMessage);
        } else {
            // Reached by every code other than 403 and 499, and also by a 499 that has no error
            // body.
            OutageActionStepFragment.showStbRefreshingMessage(fragment);
        }
    }
}
