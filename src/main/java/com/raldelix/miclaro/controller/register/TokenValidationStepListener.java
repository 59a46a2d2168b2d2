package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Listener receiving the status of a validation request for {@link #activity} and {@link #fragment}.
 */

public final class TokenValidationStepListener implements TaskResultListener
{

    // Outer class.
    final RegisterActivity activity;
    final TokenValidationFragment fragment;

    /**
     * Constructs a callback to receive the status of the validation request.
     */

    public TokenValidationStepListener(RegisterActivity activity, TokenValidationFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }


    /**
     * Order matters: the previous state is cleared and loading is shown before the fragment resets
     * with the new result.
     */
    @Override
    public void onTaskResult(ApiResponse result)
    {
        RegisterActivity.callSuperOnBackPressed(this.activity);

        this.activity.setBackButtonVisible(true);
        this.fragment.resetValidationState(result);
    }

    /**
     * Cancelling the step is handled as a confirmed dialog on the activity.
     */
    @Override
    public void onCanceled()
    {
        this.activity.onDialogConfirmed();
    }
}
