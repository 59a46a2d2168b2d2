/*
 * Handles the result of validating a recovery token in ChangePasswordWithTokenActivity. On
 * success, the returned data string is taken as the username. It is shown in a
 * UserCredentialsValidationFragment in RECOVER_PASSWORD mode, whose PasswordResetListener keeps
 * the same token so the later password submission can send it. On error, only one specific
 * response leads to fetching and showing a CMS invalid-token message; every other failure shows a
 * generic dialog.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.register.UserCredentialsValidationFragment;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.recoverpassword.RecoverPasswordData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.ActivityConstants;

public final class TokenValidationTaskListener implements ValueTaskCallback {
    final String tokenToValidate;
    final ChangePasswordWithTokenActivity changePasswordActivity;

    public TokenValidationTaskListener(ChangePasswordWithTokenActivity changePasswordActivity, String tokenToValidate) {
        this.changePasswordActivity = changePasswordActivity;
        this.tokenToValidate = tokenToValidate;
    }

    @Override
    public final void onValueReceived(Object output, String key) {
        // The output must be a RecoverPasswordData, otherwise the cast throws ClassCastException;
        // the key argument is not consulted.
        RecoverPasswordData recoverPasswordData = (RecoverPasswordData) output;
        String username = recoverPasswordData.getData();
        Bundle bundle = new Bundle();
        bundle.putString(ActivityConstants.Extras.USERNAME.toString(), username);
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA", UserCredentialsValidationFragment.ActionType.RECOVER_PASSWORD);
        UserCredentialsValidationFragment fragment = new UserCredentialsValidationFragment();
        fragment.setArguments(bundle);
        // The token validated here is carried into the reset listener, which sends it with the new
        // password.
        fragment.setOnActionPerformedSuccessfullyListener(new PasswordResetListener(changePasswordActivity, tokenToValidate));
        changePasswordActivity.replaceFragment(R.id.fragment_container, fragment, false);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        // The check short-circuits on a null response. For example, 400 with status code 8 fetches
        // the CMS message, while 400 with status code 3, or any 401, shows the generic dialog.
        if (errorResponse != null && errorResponse.getResponseCode() == 400
                && errorResponse.getMessageError().getStatusCode() == 8) {
            String cmsKey = CmsMessageInformation.RECOVER_CREDENTIALS_INVALID_TOKEN_MESSAGE.getValue();
            CmsMessageTaskListener cmsMessageTaskListener = new CmsMessageTaskListener(changePasswordActivity, cmsKey);
            // The same cmsKey is given to the launcher and to the listener, which reads the
            // returned map under that key.
            new TaskLauncher(changePasswordActivity, cmsKey, cmsMessageTaskListener, true);
        } else {
            changePasswordActivity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
