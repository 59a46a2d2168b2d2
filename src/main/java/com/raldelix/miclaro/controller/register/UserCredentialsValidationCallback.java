/*
 * Handles the result of fetching input validators for the user-credentials screen. On success it
 * stores the validators on the fragment and then starts the username availability check; every
 * failure type shows the same generic error dialog.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;
import com.raldelix.miclaro.utilities.AppUtils;

public final class UserCredentialsValidationCallback implements UseCaseExecuteCallback {
    final UserCredentialsValidationFragment fragment;

    public UserCredentialsValidationCallback(UserCredentialsValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes error) {
        AppUtils.showMessageDialog(UserCredentialsValidationFragment.getActivityContext(fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.close_capitalized);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is assumed to be InputValidators; any other type throws ClassCastException
        // here.
        InputValidators validators = (InputValidators) result;
        // The validators are stored before the availability check is started.
        UserCredentialsValidationFragment.setRequestInputValidators(fragment, validators);
        UserCredentialsValidationFragment.checkUsernameAvailability(fragment);
    }
}
