package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Callback receiving the result of a token validation task.
 */
public final class TokenValidationResultCallback implements GenericTaskCallback
{

    // Outer class.
    final TokenValidationFragment fragment;

    /**
     * Constructs a {@link TokenValidationResultCallback} that notifies the given {@link TokenValidationFragment}.
     */
    public TokenValidationResultCallback(TokenValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * Same handling as TokenValidationSimpleCallback: success cancels the validation and errors go
     * to handleValidationError.
     */
    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response)
    {
        TokenValidationFragment.onTokenValidated(this.fragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // The error response is passed on as received, without inspecting its code.
        TokenValidationFragment.handleResendError(this.fragment, response);
    }
}
