/*
 * Handles the CMS lookup for the duplicated-email screen. It applies the returned messages, loads
 * the image whose URL is stored under imageUrl, then plays the entrance animation. On error only
 * the animation runs, so the screen still appears.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class EmailImageCallback implements MapResultCallback {

    private final String imageUrl;
    private final DuplicatedEmailValidationFragment fragment;
    private final View fragmentView;

    public EmailImageCallback(DuplicatedEmailValidationFragment fragment, String imageUrl, View fragmentView) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.fragmentView = fragmentView;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {

        // Messages are applied before the image key is checked, so text updates even when no image
        // URL is returned.
        DuplicatedEmailValidationFragment.applyCmsMessages(fragment, (HashMap) result);

        // A missing key leaves the URL as an empty string rather than null.
        String url = "";
        // containsKey separates an absent key from one mapped to null, and a key mapped to null
        // still passes null on.
        if (((HashMap) result).containsKey(imageUrl)) {
            url = (String) ((HashMap) result).get(imageUrl);
        }
        DuplicatedEmailValidationFragment.loadUpdateEmailImage(fragment, url);
        DuplicatedEmailValidationFragment.animateEntrance(fragment, fragmentView);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // No messages or image are applied here, so the views keep their layout defaults.
        DuplicatedEmailValidationFragment.animateEntrance(fragment, fragmentView);
    }
}
