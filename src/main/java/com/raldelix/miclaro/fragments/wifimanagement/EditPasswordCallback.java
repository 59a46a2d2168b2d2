/*
 * Turns the outcome of the password-change use case into a screen on the Wi-Fi management
 * activity. It first clears the fragment's loading state, then reports success, reports success
 * flagged TRUE when the connection was aborted, or shows a server error.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

public final class EditPasswordCallback implements UseCaseExecuteCallback{

    final WifiEditPasswordFragment fragment;

    public EditPasswordCallback(WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        final Void data = (Void) result;
        fragment.setLoading(false);

        ((WifiManagementActivity) fragment.activityContract).showSuccessfullyCompleted(WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD.name(), Boolean.FALSE);
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorType) {
        fragment.setLoading(false);
        // An aborted connection counts as completed rather than failed. The TRUE argument marks it
        // apart from the plain success reported in onSuccess.
        if(errorType == UseCaseErrorTypes.CONNECTION_ABORTED)
            ((WifiManagementActivity) fragment.activityContract).showSuccessfullyCompleted(WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD.name(), Boolean.TRUE);
        else
            ((WifiManagementActivity) fragment.activityContract).showServerError(WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD.name());
    }
}
