/*
 * Reacts to the outcome of the email-change token validation inside ChangeEmailActivity. On cancel
 * it hides the header and main container and shows an assistance fragment whose confirmation
 * returns the new address. On error it hides the main container and shows a token error fragment.
 * That fragment carries the current email, the new address, the password and the error. Both
 * fragments go into R.id.fragment_container.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;

public final class ChangeEmailTokenCallback implements TokenValidationErrorListener {
    private final ChangeEmailActivity changeEmailActivity;
    private final String emailAddress;
    private final String currentEmail;
    private final String password;

    public ChangeEmailTokenCallback(ChangeEmailActivity changeEmailActivity, String emailAddress,
                                    String currentEmail, String password) {
        this.changeEmailActivity = changeEmailActivity;
        this.emailAddress = emailAddress;
        this.currentEmail = currentEmail;
        this.password = password;
    }

    @Override
    public void onCancel() {
        changeEmailActivity.getHeaderView().setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA", AssistanceGeneralInformationFragment.ActionType.CHANGE_EMAIL);
        AssistanceGeneralInformationFragment fragment = new AssistanceGeneralInformationFragment();
        fragment.setArguments(bundle);
        // The new address reaches the assistance fragment through ChangeEmailAssistanceListener
        // rather than through the bundle.
        fragment.setCallback(new ChangeEmailAssistanceListener(changeEmailActivity, emailAddress));
        changeEmailActivity.replaceFragment(R.id.fragment_container, fragment, false);
        changeEmailActivity.getMainContainer().setVisibility(View.GONE);
    }

    @Override
    public void onError(final TokenValidationErrorFragment.TokenError error, boolean mayRetry) {
        // Given to the error fragment as its action callback, so the option chosen there is
        // handled by a listener bound to ChangeEmailActivity.
        ChangeEmailTaskResultListener errorListener = new ChangeEmailTaskResultListener(changeEmailActivity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA",
                TokenValidationFragment.TokenValidationFragmentAction.CHANGE_EMAIL);
        // The error fragment receives every value of the pending change: the current email, the
        // address being validated and the password, along with the error to show.
        bundle.putString("CURRENT_EMAIL_EXTRA", currentEmail);
        bundle.putString("VALUE_TO_VALIDATE_EXTRA", emailAddress);
        bundle.putString("PASSWORD_EXTRA", password);
        bundle.putSerializable("TOKEN_ERROR_EXTRA", error);
        TokenValidationErrorFragment fragment = new TokenValidationErrorFragment();
        fragment.setArguments(bundle);
        fragment.setOnActionSelectedListenerCallback(errorListener);
        changeEmailActivity.getMainContainer().setVisibility(View.GONE);
        changeEmailActivity.replaceFragment(R.id.fragment_container, fragment, true);
    }
}
