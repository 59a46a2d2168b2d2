/*
 * Receives the CMS text map for NotificationCenterOptionsFragment. Success passes the map to
 * loadCmsMessages, and an error falls back to the fragment's loadResourceStrings.
 */
package com.raldelix.miclaro.fragments.menu;

import java.util.HashMap;
import java.util.Map;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class NotificationOptionsTaskListener implements MapResultCallback {
    final NotificationCenterOptionsFragment fragment;

    public NotificationOptionsTaskListener(NotificationCenterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> map) {
        // The cast requires the task to supply a HashMap; any other Map implementation throws
        // ClassCastException.
        NotificationCenterOptionsFragment.loadCmsMessages(fragment, (HashMap<String, String>)map);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse e) {
        NotificationCenterOptionsFragment.loadResourceStrings(fragment);
    }
}
