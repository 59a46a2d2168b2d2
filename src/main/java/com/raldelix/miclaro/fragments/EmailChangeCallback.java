/*
 * Handles the result of the email change request for ChangeEmailFragment. On success it reads the
 * current address, the confirmed address and the stored password from the fragment. It then hands
 * them, with the response, to ChangeEmailActivity to open token validation. On failure the HTTP
 * code chooses the reaction, and for a 400 with a message error the error's status code does: an
 * inline field error, a dialog or the invalid-token prompt.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.ChangeEmailActivity;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;

public final class EmailChangeCallback implements GenericTaskCallback {
        final ChangeEmailFragment fragment;
    public EmailChangeCallback(ChangeEmailFragment fragment) {this.fragment = fragment;}

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse responseWithContent) {
        // The listener must be an ActionListener whose host is a ChangeEmailActivity, or one of
        // the casts below fails.
        final EmailChangeHost mOnEmailValidationListener =
                ChangeEmailFragment.getOnEmailValidationListener(fragment);
        final String mCurrentEmailAddress = ChangeEmailFragment.getCurrentEmailView(fragment)
                .getText().toString();
        // The new address comes from the confirmation field, not from the first new-email field.
        final String mNewEmailAddress = ChangeEmailFragment.getConfirmEmailView(fragment)
                .getText().toString();
        // This is the password stored earlier by EmailCheckCallback.onPasswordReceived.
        String mPassword = ChangeEmailFragment.getPassword(fragment);
        ChangeEmailActivity.openTokenValidation((ChangeEmailActivity) ((ActionListener) mOnEmailValidationListener).host, mCurrentEmailAddress, mNewEmailAddress, mPassword, responseWithContent);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {
        // A 403 shows the invalid-token dialog instead of any field error.
        if (403 == responseWithError.getResponseCode()) {
            SessionInvalidator
                    .showInvalidTokenDialog(ChangeEmailFragment.getHostActivity(fragment));
        } else if (responseWithError.getResponseCode() == HttpURLConnection.HTTP_CONFLICT) {
            // A 409 conflict re-runs input validation with the flag set to true rather than
            // showing a dialog.
            ChangeEmailFragment.validateInputs(fragment, true);
        } else if (HttpURLConnection.HTTP_BAD_REQUEST == responseWithError.getResponseCode() &&
                responseWithError.getMessageError() != null) {
            // Reached only with a non-null message error, whose status code picks the branch
            // below.
            final int mStatusCode = responseWithError.getMessageError().getStatusCode();
            // Status 3 marks the new-email field, shows the already-in-use message and disables
            // the send button.
            if (mStatusCode == 3) {
                ChangeEmailFragment.setErrorBackground(ChangeEmailFragment.getNewEmailContainer(fragment));
                fragment.showInvalidError(ChangeEmailFragment.getEmailAddressAlreadyInUseErrorMessage(fragment));
                ChangeEmailFragment.getSendButton(fragment).setEnabled(false);
            } else if (mStatusCode == 15) {
                // Status 15 shows the invalid-password dialog and leaves the fields untouched.
                AppUtils.showInfoDialog(ChangeEmailFragment.getHostActivity(fragment),
                        R.string.empty_title,
                        R.string.invalid_password,
                        R.string.close_capitalized);
            } else if (mStatusCode == 12) {
                // Status 12 marks the field with the cannot-send-token message; unlike status 3,
                // it leaves the send button enabled.
                ChangeEmailFragment.setErrorBackground(ChangeEmailFragment.getNewEmailContainer(fragment));
                fragment.showInvalidError(ChangeEmailFragment.getCannotSendTokenErrorMessage(fragment));
            } else if (mStatusCode == 2) {
                // Status 2 marks the field with the invalid-address message.
                ChangeEmailFragment.setErrorBackground(ChangeEmailFragment.getNewEmailContainer(fragment));
                fragment.showInvalidError(ChangeEmailFragment.getInvalidEmailAddressErrorMessage(fragment));
            } else {
                // Any other status inside a 400 falls back to the generic processing-error dialog.
                AppUtils.showInfoDialog(ChangeEmailFragment.getHostActivity(fragment),
                        R.string.empty_title,
                        R.string.error_processing_request,
                        R.string.close_capitalized);
            }
        } else {
            // Every other HTTP code, and a 400 without a message error, gets the same generic
            // dialog.
            AppUtils.showInfoDialog(ChangeEmailFragment.getHostActivity(fragment),
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.close_capitalized);
        }
    }
}
