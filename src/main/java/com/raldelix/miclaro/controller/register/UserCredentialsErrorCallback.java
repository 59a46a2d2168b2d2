package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;

/**
 * Callback that receives the result of the credentials request of {@link UserCredentialsValidationFragment}.
 */
public final class UserCredentialsErrorCallback implements GenericTaskCallback
{

    // Outer class.
    final UserCredentialsValidationFragment fragment;

    /**
     * Constructs a callback that receives the result of the credentials request of {@link UserCredentialsValidationFragment}.
     */
    public UserCredentialsErrorCallback(UserCredentialsValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * A successful credentials request is reported to the listener as a skipped step.
     */
    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result)
    {
        // Propagate event.
        UserCredentialsValidationFragment.getOnActionPerformedSuccessfullyListener(this.fragment).onSkipped();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse)
    {
        // Check if session is invalid.
        if (HttpURLConnection.HTTP_FORBIDDEN == errorResponse.getResponseCode())
        {
            SessionInvalidator.showInvalidTokenDialog(UserCredentialsValidationFragment.getActivityContext(this.fragment));
        }

        // Check if it was a bad request.
        else if (HttpURLConnection.HTTP_BAD_REQUEST == errorResponse.getResponseCode())
        {
            // Check which error was triggered.
            if (errorResponse.getMessageError().getStatusCode() == 15)
            {
                // Invalid current password.
                UserCredentialsValidationFragment.getCurrentPasswordValidationContent(this.fragment).setVisibility(View.VISIBLE);
            }

            else
            {
                // Any other 400 status shows the same generic dialog as unhandled codes.
                AppUtils.showErrorDialog(UserCredentialsValidationFragment.getActivityContext(this.fragment), R.string.empty_title, R.string.error_processing_request,
                        R.string.close_capitalized);
            }
        }

        // Default handling.
        else
        {
            AppUtils.showErrorDialog(UserCredentialsValidationFragment.getActivityContext(this.fragment), R.string.empty_title, R.string.error_processing_request,
                    R.string.close_capitalized);
        }

    }
}
