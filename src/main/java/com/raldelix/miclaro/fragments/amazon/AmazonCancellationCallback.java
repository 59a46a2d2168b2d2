/*
 * Handles the result of the CMS text request for the cancellation screen and drives
 * AmazonPrimeCancellationFragment. On success it stores the text map and fills the views; on
 * failure it routes to the cancellation error screen. Both paths end the loading state.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.controller.amazon.AmazonPrimeCallbacks;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;

import java.util.Map;

public final class AmazonCancellationCallback implements UseCaseExecuteCallback
{
    final AmazonPrimeCancellationFragment fragment;

    public AmazonCancellationCallback(AmazonPrimeCancellationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes type)
    {
        fragment.setLoading(false);
        // The error type is not used, so every failure shows the same screen. The activity,
        // product order and bundle come from the fragment's error handler, which must be an
        // AmazonPrimeCallbacks or the cast throws.
        final AmazonPrimeCallbacks callbacks = (AmazonPrimeCallbacks) AmazonPrimeCancellationFragment.getHandleError(fragment);
        final AmazonPrimeInquiryActivity activity = callbacks.activity;
        final AmazonProductOrder productOrder = callbacks.productOrder;
        final Bundle bundle = callbacks.bundle;
        activity.showErrorScreen(AmazonErrorNavigation.AMAZON_PRIME_CANCELLATION, productOrder, bundle);
    }

    @Override
    public final void onSuccess(Object response)
    {
        final Map cmsContent = (Map) response;

        // Stored before populateViews runs, because populateViews reads this map.
        AmazonPrimeCancellationFragment.setCmsResponses(fragment, cmsContent);
        AmazonPrimeCancellationFragment.populateViews(fragment);
        fragment.setLoading(false);
    }
}
