/*
 * Token error listener for credential recovery that sends the user back to the duplicated-email
 * validation when the error screen is cancelled. Errors reported through onError are ignored here,
 * so no further screen follows them.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;

public final class RecoverRetryListener implements TokenValidationErrorListener {
    final RecoverCredentialsActivity activity;

    public RecoverRetryListener(RecoverCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.showDuplicatedEmailValidation();
    }

    @Override
    public final void onError(TokenValidationErrorFragment.TokenError error, boolean isTokenExpired) {
    }
}
