/*
 * Handles the result of the password-change request in ChangePasswordWithTokenActivity. Both
 * outcomes first hide the activity's back button. Success replaces the container with an
 * assistance fragment in its password-changed state, wired to LoginRedirectListener. An error
 * leads to one of three outcomes depending on the response.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.os.Bundle;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class PasswordChangeTaskListener implements ValueTaskCallback {
    final ChangePasswordWithTokenActivity changePasswordActivity;

    public PasswordChangeTaskListener(ChangePasswordWithTokenActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    @Override
    public final void onValueReceived(Object output, String key) {
        ChangePasswordWithTokenActivity.getBackImageButton(changePasswordActivity).setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // The fragment's state travels under FRAGMENT_ACTION_EXTRA, the same key used in the error
        // branch below and in TokenValidationTaskListener.
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA",
                AssistanceGeneralInformationFragment.ActionType.CHANGE_PASSWORD_WITH_TOKEN_SUCCESS);
        AssistanceGeneralInformationFragment fragment = new AssistanceGeneralInformationFragment();
        fragment.setCallback(new LoginRedirectListener(changePasswordActivity));
        fragment.setArguments(bundle);
        changePasswordActivity.replaceFragment(R.id.fragment_container, fragment, false);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        ChangePasswordWithTokenActivity.getBackImageButton(changePasswordActivity).setVisibility(View.GONE);
        // The null case is checked first, so getResponseCode is only called on a real response.
        if (errorResponse == null) {
            changePasswordActivity.showErrorMessage(R.string.error_processing_request);
        } else if (errorResponse.getResponseCode() == 403) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("FRAGMENT_ACTION_EXTRA",
                    AssistanceGeneralInformationFragment.ActionType.EMAIL_VALIDATION_TOKEN_EXPIRED);
            AssistanceGeneralInformationFragment fragment = new AssistanceGeneralInformationFragment();
            fragment.setCallback(new LoginTaskStartListener(changePasswordActivity));
            fragment.setArguments(bundle);
            changePasswordActivity.replaceFragment(R.id.fragment_container, fragment, false);
        } else {
            changePasswordActivity.showErrorMessage(R.string.token_was_not_validated_successfully);
        }
    }
}
