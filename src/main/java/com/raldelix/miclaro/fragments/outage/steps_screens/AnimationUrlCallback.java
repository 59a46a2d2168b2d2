/*
 * Reads one key from the map returned by a use case and loads the fragment's Lottie animation from
 * the URL stored under that key; onFailure has no body.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class AnimationUrlCallback implements UseCaseExecuteCallback {
    final String key;
    final OutageConfettiFragment fragment;

    public AnimationUrlCallback(String key, OutageConfettiFragment outageConfettiFragment) {
        this.key = key;
        this.fragment = outageConfettiFragment;
    }

    @Override
    public void onSuccess(Object response) {
        Map map = (Map) response;
        // A null map or a missing key gives a null URL, and that null is still passed to the
        // animation view.
        String imageUrl = map != null ? (String) map.get(key) : null;
        fragment.getBinding().lottie.setAnimationFromUrl(imageUrl);
    }

    @Override
    public void onFailure(UseCaseErrorTypes failure) {
    }
}
