/*
 * Applies a CMS message map to ChangeEmailFragment once the content task succeeds. The messages
 * and email icon are set first, and then the fragment's root view is revealed. The error callback
 * does nothing.
 */
package com.raldelix.miclaro.fragments;

import java.util.HashMap;
import java.util.Map;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class CustomerDataCallback implements MapResultCallback {
    final ChangeEmailFragment fragment;
    public CustomerDataCallback(ChangeEmailFragment fragment) {this.fragment = fragment;}
    @Override
    public void onTaskCompletedSuccessfully(Map contentMap) {
        // The raw Map is cast to a HashMap of strings for both calls. showContent runs last, so
        // the view appears only after the text and the icon are in place.
        ChangeEmailFragment.applyCmsMessages(fragment, ((HashMap<String, String>) contentMap));
        ChangeEmailFragment.loadEmailIcon(fragment, (HashMap<String, String>) contentMap);
        ChangeEmailFragment.showContent(fragment,
                ChangeEmailFragment.getFragmentView(fragment));
    }
    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {}
}
