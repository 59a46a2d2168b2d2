package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import org.joda.time.DateTime;

import java.net.HttpURLConnection;

/**
 * Callback receiving the error response when a validation request fails in a retry.
 */
public final class TokenValidationRetryCallback implements GenericTaskCallback
{

    // Outer class.
    final TokenValidationFragment fragment;

    /**
     * Constructs a callback receiving the error response when a validation request fails in a retry.
     */
    public TokenValidationRetryCallback(TokenValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result)
    {
        TokenValidationFragment.onTokenValidated(this.fragment);
    }

    /**
     * Same handling as TokenValidationErrorCallback, applied to a retry request.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse)
    {
        // Check if session is invalid.
        if (HttpURLConnection.HTTP_FORBIDDEN == errorResponse.getResponseCode())
        {
            SessionInvalidator.showInvalidTokenDialog(TokenValidationFragment.getActivityContext(this.fragment));
        }

        // Check if was a bad request.
        else if (HttpURLConnection.HTTP_BAD_REQUEST == errorResponse.getResponseCode())
        {
            // Check remaining attempts.
            if (TokenValidationFragment.getAttempts(this.fragment) <= 1)
            {
                this.fragment.notifyTokenError(TokenValidationErrorFragment.TokenError.ATTEMPTS_EXCEEDED, true);
                return;
            }

            else if (new DateTime().isAfter(TokenValidationFragment.getTokenExpirationDateTime(this.fragment)))
            {
                // Token expired.
                this.fragment.notifyTokenError(TokenValidationErrorFragment.TokenError.EXPIRED, true);
                return;
            }


            this.fragment.handleRemainingAttempts(true);
        }

        // Unhandled error.
        else
        {
            TokenValidationFragment.showAmazonError(this.fragment, AmazonErrorNavigation.AMAZON_PRIME_VALIDATION_TOKEN);
        }
    }
}
