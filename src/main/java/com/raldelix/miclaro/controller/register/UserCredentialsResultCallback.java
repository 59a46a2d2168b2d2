package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback that applies the loaded messages to the {@link UserCredentialsValidationFragment}.
 */
public final class UserCredentialsResultCallback implements MapResultCallback
{

    // Outer class.
    final UserCredentialsValidationFragment fragment;

    /**
     * Constructs a callback that updates the screen with the loaded messages.
     */
    public UserCredentialsResultCallback(UserCredentialsValidationFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * The cast needs the task to deliver a HashMap; any other Map implementation throws
     * ClassCastException.
     */
    @Override
    public void onTaskCompletedSuccessfully(Map messages)
    {
        UserCredentialsValidationFragment.applyCmsMessages(this.fragment, (HashMap) messages);
        // Runs after the messages are applied, so the content is revealed with its texts already
        // in place.
        UserCredentialsValidationFragment.showContent(this.fragment);
    }

    /**
     * Any failure loading the messages shows the same generic dialog with a close button; the
     * screen content is never revealed.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // Show unexpected error message.
        AppUtils.showErrorDialog(UserCredentialsValidationFragment.getActivityContext(this.fragment), R.string.empty_title, R.string.error_processing_request,
                R.string.close_capitalized);
    }
}
