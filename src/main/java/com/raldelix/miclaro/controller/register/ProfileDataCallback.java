package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback receiving the loaded content of the {@link EmailValidationFragment}.
 */
public final class ProfileDataCallback implements MapResultCallback
{

    // Outer class.
    final EmailValidationFragment fragment;

    // Views
    final View fragmentView;


    /**
     * Constructs a callback receiving the loaded content of the {@link EmailValidationFragment}.
     */
    public ProfileDataCallback(EmailValidationFragment fragment, View fragmentView)
    {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
    }


    /**
     * The cast needs a HashMap; any other Map implementation throws ClassCastException.
     */
    @Override
    public void onTaskCompletedSuccessfully(Map result)
    {
        EmailValidationFragment.applyCmsMessages(this.fragment, (HashMap) result);
        // Messages are applied first, so the content is shown with its texts already set.
        EmailValidationFragment.showContent(this.fragment, this.fragmentView);
    }

    /**
     * The content stays hidden on failure; only the generic dialog with an accept button appears.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // Show unexpected issue dialog.
        AppUtils.showErrorDialog(EmailValidationFragment.getHostActivity(this.fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.accept);
    }
}
