/*
 * Reacts to loaded app configurations on the user-credentials screen by capping both password
 * fields at a configured length, then starts loading that screen's CMS messages. If loading the
 * configurations fails, a generic processing-error dialog is shown and the CMS load is not
 * started.
 */
package com.raldelix.miclaro.controller.register;

import android.text.InputFilter;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class UserCredentialsConfigListener implements AppConfigurationsCallback {
    final UserCredentialsValidationFragment fragment;

    public UserCredentialsConfigListener(UserCredentialsValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showMessageDialog(UserCredentialsValidationFragment.getActivityContext(fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.close_capitalized);
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations configurations) {
        int maxInputLength;
        // A configured length of 0 is treated as unset and falls back to 30; a configured value of
        // 12, for example, caps both fields at 12 characters.
        if (configurations.getValidations().getUserRegistrationLength() != 0) {
            maxInputLength = configurations.getValidations().getUserRegistrationLength();
        } else {
            maxInputLength = 30;
        }
        // setFilters replaces any filters already set on the field rather than adding to them.
        UserCredentialsValidationFragment.getPasswordEditText(fragment).setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        UserCredentialsValidationFragment.getPasswordConfirmationEditText(fragment).setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        UserCredentialsValidationFragment.loadCmsMessages(fragment);
    }
}
