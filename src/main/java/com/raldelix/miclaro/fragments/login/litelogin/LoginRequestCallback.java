/*
 * Handles the result of the service-number request for LiteLoginRequestServiceNumberFragment. On
 * error it shows either an inline error on the number field or a dialog, then re-enables input. On
 * success it moves the host to the token request step with the typed number. Both callbacks return
 * early when the fragment is no longer added.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.text.TextUtils;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.networking.ApiResponse;

public final class LoginRequestCallback implements GenericTaskCallback {
    private final LiteLoginRequestServiceNumberFragment fragment;

    public LoginRequestCallback(LiteLoginRequestServiceNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        if (!fragment.isAdded()) {
            return;
        }
        final String errorMessage;

        // A 404 sets an inline error from a string resource on the number field. A 406 with a
        // non-empty error code that parses to 450 sets the business_services_not_allowed error
        // instead. The isEmpty check runs first, so an empty code never reaches parseInt, but a
        // non-numeric code makes parseInt throw NumberFormatException. For example, a 406 with
        // code "12" falls through to the error dialog.
        if (apiResponse.getResponseCode() == 404) {
            errorMessage = LiteLoginRequestServiceNumberFragment.getHostActivity(fragment).getString(R.string.service_number_must_be_claro);
            LiteLoginRequestServiceNumberFragment.getServiceNumberView(fragment).setError(errorMessage);
        }
        else if (apiResponse.getResponseCode() == 406
                && !TextUtils.isEmpty(apiResponse.getMessageError().getCode())
                && 450 == Integer.parseInt(apiResponse.getMessageError().getCode())) {
            errorMessage = LiteLoginRequestServiceNumberFragment.getHostActivity(fragment).getString(R.string.business_services_not_allowed);
            LiteLoginRequestServiceNumberFragment.getServiceNumberView(fragment).setError(errorMessage);
        } else {
            LiteLoginRequestServiceNumberFragment.showErrorDialog(fragment, R.string.error_processing_request);
        }

        // Every error branch then re-enables the button and the field and hides the progress view,
        // so the user can retry.
        LiteLoginRequestServiceNumberFragment.getActionButton(fragment).setEnabled(true);
        LiteLoginRequestServiceNumberFragment.getServiceNumberView(fragment).setEnabled(true);
        LiteLoginRequestServiceNumberFragment.getProgressView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        if (!fragment.isAdded()) {
            return;
        }
        // The listener is cast to LoginActivity, which throws ClassCastException otherwise. It
        // receives the number exactly as typed plus the register-process ID, which is null if that
        // argument is absent.
        final LiteLoginListener listener = LiteLoginRequestServiceNumberFragment.getOnActionButtonClickCallback(fragment);
        final String serviceNumber = LiteLoginRequestServiceNumberFragment.getServiceNumberView(fragment).getText().toString();
        final String loginFlowUniqueID = fragment.getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");
        ((LoginActivity) listener).showLiteLoginTokenRequest(serviceNumber, loginFlowUniqueID);
        LiteLoginRequestServiceNumberFragment.getProgressView(fragment).setVisibility(View.GONE);
    }
}
