package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

/**
 * Callback used to display the token validation error of a failed task.
 */
public final class TokenValidationErrorDisplayCallback implements GenericTaskCallback
{

    // Outer class.
    final TokenValidationFragment fragment;

    /**
     * Constructs a callback used to display the token validation error of a failed task.
     */
    public TokenValidationErrorDisplayCallback(TokenValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result)
    {
        TokenValidationFragment.onTokenValidated(this.fragment);
    }

    /**
     * The isAdded check skips the UI update when the response arrives after the fragment is
     * detached.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse)
    {
        if (this.fragment.isAdded())
        {
            // Show the invalid SIM card message.
            TokenValidationFragment.getCustomValidationKeyView(this.fragment).showErrorState();
            TokenValidationFragment.getInvalidTokenErrorViewContainer(this.fragment).setVisibility(View.VISIBLE);
            TokenValidationFragment.getInvalidTokenErrorView(this.fragment).setText(
                    HtmlUtils.fromHtml(TokenValidationFragment.getInvalidSimCardErrorMessage(this.fragment)));
        }
    }
}
