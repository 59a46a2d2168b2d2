package com.raldelix.miclaro.controller.register;

/**
 * Listener that handles cancel actions on {@link #activity}.
 */

public final class RegisterExitListener implements TokenValidationErrorListener
{

    // Outer class.
    final RegisterActivity activity;

    /**
     * Constructs a {@link RegisterExitListener} that returns to start if a cancel action was triggered.
     */
    public RegisterExitListener(RegisterActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Intentionally empty: token errors are ignored here, and only a cancel action leaves the
     * registration.
     */
    @Override
    public void onError(TokenValidationErrorFragment.TokenError tokenError, boolean continueSettingEnabled)
    {

    }

    @Override
    public void onCancel()
    {
        // Return to start screen.
        this.activity.onDialogConfirmed();
    }
}
