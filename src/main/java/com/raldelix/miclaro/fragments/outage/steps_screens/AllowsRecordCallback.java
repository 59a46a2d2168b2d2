/*
 * Turns a client-details result into the branch choice of an action step. On success, the step's
 * links are applied according to whether the details mark recording as allowed. On error, a 499
 * response carrying an error body first shows a dialog, and the step's contract is then told the
 * steps are completed.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.cantseeorrenmoview.ClientDetailToSeeOrRentMovie;
import com.raldelix.miclaro.networking.ApiResponse;

public final class AllowsRecordCallback implements ValueTaskCallback {
    final OutageActionStepFragment fragment;

    public AllowsRecordCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object value, String cmsKey) {
        ClientDetailToSeeOrRentMovie clientDetailToSeeOrRentMovie = (ClientDetailToSeeOrRentMovie) value;
        // Only a flag equal to exactly 1 counts as allowed; 0, or any other number such as 2,
        // selects the false branch.
        boolean isAllowed = clientDetailToSeeOrRentMovie.getClientDetails().isAllowsRecord() == 1;
        OutageActionStepFragment.applyStepLinks(fragment, isAllowed);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse serviceResponse) {
        // A 499 without an error body skips the dialog. With a body, the server's message is shown
        // unless the check on the response passes, in which case the maintenance string is shown
        // instead.
        if (serviceResponse.getResponseCode() == 499 && serviceResponse.getMessageError() != null) {
            String errorMessage;
            if (!androidx.navigation.o_2.isErrorMessageEmpty(serviceResponse))
                errorMessage = serviceResponse.getMessageError().getMessage();
            else
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            OutageActionStepFragment.showErrorDialog(fragment, errorMessage);
        }
        // This runs for every error code, so the steps are completed whether or not a dialog
        // appeared.
        OutageActionStepFragment.getBaseContract(fragment).onStepsCompleted();
    }
}
