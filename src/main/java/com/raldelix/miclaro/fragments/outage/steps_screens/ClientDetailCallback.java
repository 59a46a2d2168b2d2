/*
 * Decides an action step's branch from client details: the true branch needs purchases flagged as
 * allowed and a positive credit limit. Errors take the same path as the recording check. A 499
 * with an error body shows a dialog, and every error then completes the steps through the
 * contract.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.cantseeorrenmoview.ClientDetailToSeeOrRentMovie;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ClientDetailCallback implements ValueTaskCallback {
    final OutageActionStepFragment fragment;

    public ClientDetailCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse serviceResponse) {
        // Only a 499 that carries an error body shows a dialog; every other error goes straight to
        // step completion below.
        if (serviceResponse.getResponseCode() == 499 && serviceResponse.getMessageError() != null) {
            String errorMessage;
            if (!androidx.navigation.o_2.isErrorMessageEmpty(serviceResponse))
                errorMessage = serviceResponse.getMessageError().getMessage();
            else
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            OutageActionStepFragment.showErrorDialog(fragment, errorMessage);
        }
        OutageActionStepFragment.getBaseContract(fragment).onStepsCompleted();
    }

    @Override
    public void onValueReceived(Object value, String cmsKey) {
        ClientDetailToSeeOrRentMovie clientDetailToSeeOrRentMovie = (ClientDetailToSeeOrRentMovie) value;
        // Both conditions must hold. For example, allows-buy 1 with credit limit 0 picks the false
        // branch, as does allows-buy 0 with a limit of 500.
        boolean isAllowed = clientDetailToSeeOrRentMovie.getClientDetails().isAllowsBuy() == 1 && clientDetailToSeeOrRentMovie.getClientDetails().getLimitCreditAccount() > 0;
        OutageActionStepFragment.applyStepLinks(fragment, isAllowed);
    }
}
