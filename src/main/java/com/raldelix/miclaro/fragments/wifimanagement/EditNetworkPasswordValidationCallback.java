/*
 * Handles the result of loading the input validation rules for the password screen. On success it
 * stores the rules in the WifiEditPasswordFragment, stops the loader and starts loading app
 * configurations with WifiPasswordConfigCallback. On failure it stops the loader and asks the
 * hosting WifiManagementActivity to show a server error for the edit-password flow.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;

public final class EditNetworkPasswordValidationCallback implements UseCaseExecuteCallback {
    final WifiEditPasswordFragment fragment;

    public EditNetworkPasswordValidationCallback(final WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be an InputValidators; any other type throws a ClassCastException here.
        final InputValidators inputValidators = (InputValidators) result;
        WifiEditPasswordFragment.setRequestInputValidators(fragment, inputValidators);
        fragment.setLoading(false);
        final WifiPasswordConfigCallback listener = new WifiPasswordConfigCallback(fragment);
        new AppConfigurationsLoader(fragment.requireActivity(), false, listener);
    }

    @Override
    public void onFailure(@NonNull final UseCaseErrorTypes errorType) {
        fragment.setLoading(false);
        // The fragment's activityContract is cast to WifiManagementActivity, and the flow's enum
        // name is the only thing passed to showServerError.
        final WifiManagementActivity activity =
                (WifiManagementActivity) fragment.activityContract;
        activity.showServerError(
                WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD.name()
        );
    }
}
