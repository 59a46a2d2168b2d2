/*
 * Task callback tied to a ReclamationListFragment whose success and error handlers both do
 * nothing, so a task given this callback finishes without changing the screen.
 */
package com.raldelix.miclaro.fragments.inquiry;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class EmptyTaskCallback implements GenericTaskCallback {
    public EmptyTaskCallback(ReclamationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse param) {
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse param) {
    }

    final ReclamationListFragment fragment;
}
