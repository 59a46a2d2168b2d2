package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Simple callback used for notifying {@link #fragment}.
 */
public final class TokenValidationSimpleCallback implements GenericTaskCallback
{

    // Outer class.
    final TokenValidationFragment fragment;

    /**
     * Constructs a {@link TokenValidationSimpleCallback} that notifies the given {@link TokenValidationFragment}.
     */
    public TokenValidationSimpleCallback(TokenValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * Success cancels the running validation instead of moving to another step.
     */
    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response)
    {
        TokenValidationFragment.onTokenValidated(this.fragment);
    }

    /**
     * The error response is passed on as received; the fragment decides how to show it.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        TokenValidationFragment.handleResendError(this.fragment, response);
    }
}
