/*
 * Fills TokenValidationErrorFragment once its content texts arrive. The imgUrl field holds the map
 * key of the error image, and the value under it, or an empty string when the key is absent, goes
 * to loadErrorImage. The texts are then applied by one of two methods, chosen by whether the
 * fragment validates an external subscription, and the views animate in last. A load error shows a
 * generic dialog, and this callback does not animate the views in.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class TokenValidationErrorMessagesCallback implements MapResultCallback {

    final String imgUrl;

    final TokenValidationErrorFragment fragment;

    final View fragmentView;

    public TokenValidationErrorMessagesCallback(TokenValidationErrorFragment tokenValidationErrorFragment, String str, View view) {
        this.fragment = tokenValidationErrorFragment;
        this.imgUrl = str;
        this.fragmentView = view;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        String imageUrl;
        TokenValidationErrorFragment tokenValidationErrorFragment = this.fragment;
        String imageUrlKey = this.imgUrl;
        HashMap hashMap = (HashMap) map;
        // Checking containsKey first means a missing key gives an empty string rather than null.
        if (hashMap.containsKey(imageUrlKey)) {
            imageUrl = (String) hashMap.get(imageUrlKey);
        } else {
            imageUrl = "";
        }
        TokenValidationErrorFragment.loadErrorImage(tokenValidationErrorFragment, imageUrl);
        // External-subscription validation gets the Amazon phone texts, and every other case gets
        // the token error texts from the same map.
        if (TokenValidationErrorFragment.isValidatingExternalSubscription(tokenValidationErrorFragment)) {
            TokenValidationErrorFragment.applyAmazonPhoneMessages(tokenValidationErrorFragment, hashMap);
        } else {
            TokenValidationErrorFragment.applyTokenErrorMessages(tokenValidationErrorFragment, hashMap);
        }
        TokenValidationErrorFragment.animateViewsIn(tokenValidationErrorFragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showMessageDialog(TokenValidationErrorFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close);
    }
}
