/*
 * Handles the facilities lookup for OutageActionStepFragment. A SubscriptionFacilities result is
 * passed on to requestDiagnostic, while an error stops the step's timer and leads to one of three
 * outcomes.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class FacilitiesTaskCallback implements ValueTaskCallback {
    final OutageActionStepFragment fragment;

    public FacilitiesTaskCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object value, String operationSpecifier) {
        SubscriptionFacilities subscriptionFacilities = (SubscriptionFacilities) value;
        OutageActionStepFragment.requestDiagnostic(fragment, subscriptionFacilities);
    }

    /**
     * The timer is hidden for every error before any branching. Code 403 shows the invalid-token
     * dialog. Code 499 with a message error shows an error dialog, using the maintenance text when
     * o_2.isErrorMessageEmpty is true. Both of these return early, so onStepsCompleted is reached
     * only for other errors, such as 500, or 499 without a message error.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        OutageActionStepFragment stepFragment = fragment;
        stepFragment.hideTimer();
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

        OutageActionStepFragment.getBaseContract(fragment).onStepsCompleted();
    }
}
