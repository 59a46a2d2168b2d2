/*
 * Fills WiredServiceValidationFragment once its content texts arrive and then shows the content.
 * On a load error it shows the content without applying texts or images, so the screen opens in
 * both cases.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class WiredServiceValidationCallback implements MapResultCallback {

    final String closeUpImageUrl;

    final WiredServiceValidationFragment fragment;

    final View fragmentView;

    public WiredServiceValidationCallback(WiredServiceValidationFragment wiredServiceValidationFragment, String str, View view) {
        this.fragment = wiredServiceValidationFragment;
        this.closeUpImageUrl = str;
        this.fragmentView = view;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        WiredServiceValidationFragment wiredServiceValidationFragment = this.fragment;
        HashMap hashMap = (HashMap) map;
        WiredServiceValidationFragment.applyCmsMessages(wiredServiceValidationFragment, hashMap);
        String str = this.closeUpImageUrl;
        // The closeUpImageUrl field is the map key for the bill close-up image, and an absent key
        // passes an empty string.
        WiredServiceValidationFragment.loadBillCloseUpImage(wiredServiceValidationFragment, hashMap.containsKey(str) ? (String) hashMap.get(str) : "");
        // The fragment's current bill example value serves as a map key and is replaced by the
        // value found under it, so an absent key stores null.
        WiredServiceValidationFragment.setBillExampleImageUrl(wiredServiceValidationFragment, (String) hashMap.get(WiredServiceValidationFragment.getBillExampleImageUrl(wiredServiceValidationFragment)));
        // This runs last, so the content appears after the messages and images are applied.
        WiredServiceValidationFragment.showContent(wiredServiceValidationFragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        WiredServiceValidationFragment.showContent(this.fragment, this.fragmentView);
    }
}
