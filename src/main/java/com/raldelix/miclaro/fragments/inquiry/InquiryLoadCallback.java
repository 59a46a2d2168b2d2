/*
 * Receives the CMS messages requested by ReclamationListFragment. On success it passes them on to
 * loadReclamations as a String map; on error it asks the fragment to show its request error.
 */
package com.raldelix.miclaro.fragments.inquiry;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class InquiryLoadCallback implements MapResultCallback {
    public InquiryLoadCallback(ReclamationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onTaskCompletedSuccessfully(Map param) {
        // The map must hold String keys and values; loadReclamations takes it as a HashMap of
        // strings.
        HashMap<String, String> messages = (HashMap<String, String>) param;
        ReclamationListFragment.loadReclamations(fragment, messages);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse param) {
        fragment.showRequestError();
    }

    final ReclamationListFragment fragment;
}
