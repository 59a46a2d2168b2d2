/*
 * Receives the result of the change-plan status request started by ServiceAgreementDetailsFragment
 * and writes it back into that fragment. On success it stores the status and shades the action
 * button by whether a request is pending. On error it closes the loading dialog and shows either
 * the invalid-session dialog or the generic processing error.
 */
package com.raldelix.miclaro.fragments.details;

import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody;
import com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ChangePlanCallback implements ChangePlanTaskContract {

    final ServiceAgreementDetailsFragment host;

    public ChangePlanCallback(ServiceAgreementDetailsFragment host) {
        this.host = host;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ChangePlanRequestBody result) {
        ServiceAgreementDetailsFragment.setChangePlanRequestResponse(this.host, result);
        // The getter returns the value just stored. A pending request fades the button, and
        // anything else restores full opacity.
        if (ServiceAgreementDetailsFragment.getChangePlanRequestResponse(this.host).isPendingRequest()) {
            ServiceAgreementDetailsFragment.disableActionButton(this.host);
        } else {
            ServiceAgreementDetailsFragment.enableActionButton(this.host);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        ServiceAgreementDetailsFragment.getCustomLoadingDialog(this.host).dismissDialog();
        if (apiResponse.getMessageError() != null && apiResponse.getMessageError().getMessage() != null
                && !apiResponse.getMessageError().getMessage().isEmpty()) {
            // The 403 session check runs only when the error carries a non-empty message. A 403
            // without one falls through to the generic error below.
            if (apiResponse.getResponseCode() == 403) {
                SessionInvalidator.showInvalidTokenDialog(this.host.requireActivity());
                return;
            }
            this.host.showProcessingError();
            return;
        }
        this.host.showProcessingError();
    }
}
