/*
 * Adapts the duplicated-email view callbacks to RecoverCredentialsActivity. A loading request goes
 * to the activity's dialog-confirmed handler. An email check result is passed on as a token
 * validation for the duplicated-email recovery action.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.TokenValidationFragment;
import com.raldelix.miclaro.fragments.DuplicatedEmailView;
import com.raldelix.miclaro.networking.ApiResponse;

public final class DuplicateEmailListener implements DuplicatedEmailView {
    final RecoverCredentialsActivity activity;

    public DuplicateEmailListener(RecoverCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showLoading() {
        this.activity.onDialogConfirmed();
    }

    @Override
    public final void onEmailChecked(String deviceId, ApiResponse response) {
        // The device id and response are forwarded unchanged; the action constant tells the
        // activity which recovery branch produced them.
        this.activity.onTokenValidated(TokenValidationFragment.TokenValidationFragmentAction.RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL, response, deviceId);
    }
}
