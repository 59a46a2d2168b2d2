/*
 * Prepares TokenValidationFragment once its content texts arrive. It loads the validation image,
 * applies the messages, runs one of two setup steps chosen by the fragment's action, and then
 * shows the main container. The finalImageUrl field is the key under which the image address is
 * looked up in the map. A load error only shows a generic dialog, and this callback does not show
 * the container.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class TokenValidationMapCallback implements MapResultCallback {

    final String finalImageUrl;

    final TokenValidationFragment fragment;

    final View fragmentView;

    public TokenValidationMapCallback(TokenValidationFragment tokenValidationFragment, String str, View view) {
        this.fragment = tokenValidationFragment;
        this.finalImageUrl = str;
        this.fragmentView = view;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        TokenValidationFragment tokenValidationFragment = this.fragment;
        String str = this.finalImageUrl;
        HashMap hashMap = (HashMap) map;
        // An absent key passes an empty string to loadValidationImage rather than null.
        TokenValidationFragment.loadValidationImage(tokenValidationFragment, hashMap.containsKey(str) ? (String) hashMap.get(this.finalImageUrl) : "");
        TokenValidationFragment.applyCmsMessages(tokenValidationFragment, hashMap);
        // Mobile register, mobile validate and third-party validation run initializeScreen with
        // the view, and every other action, including null, runs setupValidationKey.
        if (!TokenValidationFragment.TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(tokenValidationFragment.fragmentAction) && !TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(tokenValidationFragment.fragmentAction) && !TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(tokenValidationFragment.fragmentAction)) {
            TokenValidationFragment.setupValidationKey(tokenValidationFragment);
        } else {
            TokenValidationFragment.initializeScreen(tokenValidationFragment, this.fragmentView);
        }
        // The container is shown after setup in either branch, so it appears already configured.
        TokenValidationFragment.showMainContainer(tokenValidationFragment, this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showMessageDialog(TokenValidationFragment.getActivityContext(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close);
    }
}
