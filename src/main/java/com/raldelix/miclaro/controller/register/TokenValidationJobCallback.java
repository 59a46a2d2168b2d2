/*
 * Handles the result of a token validation request for TokenValidationFragment. Success, whatever
 * its value or tag, calls onTokenValidated. Every failure first uses up one attempt and then picks
 * a reaction. A 403 opens the invalid-session dialog. A 406 with a numeric error code either shows
 * the server's invalid-token message or locks the screen after too many attempts. Other failures
 * show a generic error dialog.
 */
package com.raldelix.miclaro.controller.register;

import android.text.TextUtils;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;

/**
 * Callback receiving the result of a token validation request.
 */

public final class TokenValidationJobCallback  implements ValueTaskCallback
{

    // Outer class.
    final TokenValidationFragment fragment;

    /**
     * Constructs a callback that reports the token validation result to {@link #fragment}.
     */
    public TokenValidationJobCallback(TokenValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * The received value and tag are not read; reaching this method is enough to count as
     * validated.
     */
    @Override
    public void onValueReceived(Object result, String tag)
    {
        TokenValidationFragment.onTokenValidated(this.fragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // The count drops before any check, so even a 403 or a malformed response costs an
        // attempt; for example, 3 left becomes 2.
        TokenValidationFragment.setAttempts(this.fragment, TokenValidationFragment.getAttempts(this.fragment) - 1);

        // The response code is examined only when the error has a non-empty message; otherwise the
        // generic dialog is shown, whatever the code.
        if (response.getMessageError() != null && response.getMessageError().getMessage() != null && !response.getMessageError().getMessage().isEmpty())
        {
            switch (response.getResponseCode())
            {
                // A 403 opens the invalid-token session dialog on the host activity, and nothing
                // else is shown.
                case HttpURLConnection.HTTP_FORBIDDEN:
                {
                    SessionInvalidator.showInvalidTokenDialog(this.fragment.requireActivity());
                    break;
                }

                // If the error code is empty, this case breaks without showing anything.
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                {
                    // Try to obtain the error code.
                    if (!TextUtils.isEmpty(response.getMessageError().getCode()))
                    {
                        // Integer.parseInt throws NumberFormatException for a non-numeric code,
                        // and this method does not catch it.
                        int errorCode = Integer.parseInt(response.getMessageError().getCode());
                        // Codes 111 and 112 show the server's own message text, reveal the error
                        // container and put the key input into its error state.
                        if (errorCode == 111 || errorCode == 112)
                        {
                            // Invalid token.
                            TokenValidationFragment.getInvalidTokenErrorView(this.fragment).setText(response.getMessageError().getMessage());
                            TokenValidationFragment.getInvalidTokenErrorViewContainer(this.fragment).setVisibility(View.VISIBLE);
                            TokenValidationFragment.getCustomValidationKeyView(this.fragment).showErrorState();
                        }
                        else if (errorCode == 117)
                        {
                            // Maximum validation attempts reached.
                            TokenValidationFragment.getContinueButton(this.fragment).setEnabled(false);
                            // Code 117 shows the fragment's fixed max-attempts text instead of the
                            // server message, after disabling Continue.
                            TokenValidationFragment.getInvalidTokenErrorView(this.fragment).setText(TokenValidationFragment.getMaxAttemptsReachedMessage(this.fragment));
                            TokenValidationFragment.getInvalidTokenErrorViewContainer(this.fragment).setVisibility(View.VISIBLE);
                            TokenValidationFragment.getCustomValidationKeyView(this.fragment).showErrorState();
                            // The countdown is cancelled before the resend button is shown, so
                            // only the resend option is left for the user.
                            TokenValidationFragment.getCountDownTimer(this.fragment).cancel();
                            TokenValidationFragment.showResendCodeButton(this.fragment);
                        }
                        else
                        {
                            // Any other 406 code falls back to the generic processing-error
                            // dialog.
                            AppUtils.showErrorMessageDialog(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.error_processing_request),
                                    R.string.close_capitalized);
                        }
                    }
                    break;
                }

                // Any HTTP code other than 403 or 406 with a message also gets the generic dialog.
                default:
                {
                    AppUtils.showErrorMessageDialog(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.error_processing_request),
                            R.string.close_capitalized);
                }
            }
        }
        else
        {
            // Unexpected error.
            AppUtils.showErrorMessageDialog(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.error_processing_request),
                    R.string.close_capitalized);
        }
    }
}
