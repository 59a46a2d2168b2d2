/*
 * Receives the result of a CMS text lookup for AmazonLastStepFragment. On failure it has the
 * fragment set its labels. On success it loads the returned key-to-text map into the fragment,
 * shows the main container and slides the fragment's views in from right to left.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.view.View;

import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class ActivationCmsCallback implements UseCaseExecuteCallback {

    final AmazonLastStepFragment fragment;

    public ActivationCmsCallback(AmazonLastStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(UseCaseErrorTypes error) {
        AmazonLastStepFragment.setLabels(fragment);
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is cast to a map from CMS key to text; the content is loaded before
        // the container is shown and animated.
        AmazonLastStepFragment.loadCmsContent(fragment, (Map<String, String>) data);
        AmazonLastStepFragment.showMainContainer(fragment);
        View[] views = AmazonLastStepFragment.getViews(fragment);
        ReboundAnimations.animate(fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, views);
    }
}
