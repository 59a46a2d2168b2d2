/*
 * Handles the result of a use case run for AmazonPrimeDetailFragment. On failure it takes the
 * activity and extras from the fragment's error handler and shows the inquiry error view. On
 * success it stores the returned CMS map in the fragment, binds the order the fragment already
 * holds and animates all of its views.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.os.Bundle;

import androidx.compose.foundation.text.t5_2;

import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;

import java.util.Map;

public final class AmazonPrimeInquiryCallback implements UseCaseExecuteCallback {

    final AmazonPrimeDetailFragment fragment;

    public AmazonPrimeInquiryCallback(AmazonPrimeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorTypes) {
        // The error handler is cast to t5_2; its first element must be the activity and its second
        // the extras, and no order is passed to the error view.
        t5_2 navigationData = (t5_2) AmazonPrimeDetailFragment.getHandleErrorView(fragment);
        AmazonPrimeInquiryActivity activity = (AmazonPrimeInquiryActivity) navigationData.getFirst();
        Bundle extras = (Bundle) navigationData.getSecond();
        activity.showErrorView(AmazonErrorNavigation.AMAZON_PRIME_INQUIRY, null, extras);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        // A result that is not a Map throws ClassCastException here.
        Map<String,String> cms_map = (Map<String,String>) result;
        // The CMS map is stored before the order is bound and the views are animated.
        AmazonPrimeDetailFragment.setCmsResponses(fragment, cms_map);
        AmazonProductOrder amazonPrimeInquiryResult =
                AmazonPrimeDetailFragment.getAmazonPrimeDetail(fragment);
        AmazonPrimeDetailFragment.bindOrderDetails(fragment, amazonPrimeInquiryResult);

        ReboundAnimations.animate(fragment.requireActivity(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                AmazonPrimeDetailFragment.getAllViews(fragment));
    }
}
