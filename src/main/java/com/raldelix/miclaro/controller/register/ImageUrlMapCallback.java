/*
 * Finishes setting up the wireless service screen once the CMS texts arrive. It picks the SMS code
 * image URL from the texts, loads the image, applies the texts and then reveals the content.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ImageUrlMapCallback implements MapResultCallback {

    final String imageUrl;
    final View fragmentView;
    final WirelessServiceValidationFragment fragment;


    public ImageUrlMapCallback(WirelessServiceValidationFragment fragment,
                               String str,
                               View view) {
        this.fragment = fragment;
        this.imageUrl = str;
        this.fragmentView = view;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        final HashMap<String, String> cmsTexts = (HashMap<String, String>) map;
        // A missing key gives "" rather than null.
        final String url = cmsTexts.containsKey(imageUrl) ? cmsTexts.get(imageUrl) : "";
        WirelessServiceValidationFragment.loadSmsCodeImage(this.fragment, url);
        WirelessServiceValidationFragment.applyCmsMessages(this.fragment, cmsTexts);
        // The content is shown last, after the image and texts have been applied.
        WirelessServiceValidationFragment.showContent(this.fragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        // On failure the content is still revealed, only without the image or CMS texts, so the
        // screen does not stay hidden.
        WirelessServiceValidationFragment.showContent(this.fragment, this.fragmentView);
    }

}
