/*
 * Routes the result of a map-producing task into ActionReasonFragment.bindContent, always with the
 * same fragment, view and CMS key list given at construction. Success passes the result map, and
 * failure passes null so the fragment binds its content with no map at all.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the three arguments bindContent needs, so that both callback outcomes can reach the same
 * fragment and view after the task finishes.
 */
public final class ActionReasonTaskCallback implements MapResultCallback {
    final ArrayList cmsKeys;
    final ActionReasonFragment fragment;
    final View fragmentView;

    public ActionReasonTaskCallback(ActionReasonFragment actionReasonFragment, View view, ArrayList arrayList) {
        this.fragment = actionReasonFragment;
        this.fragmentView = view;
        this.cmsKeys = arrayList;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        ActionReasonFragment.bindContent(this.fragment, this.fragmentView, this.cmsKeys, (HashMap) map);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        ActionReasonFragment.bindContent(this.fragment, this.fragmentView, this.cmsKeys, null);
    }
}
