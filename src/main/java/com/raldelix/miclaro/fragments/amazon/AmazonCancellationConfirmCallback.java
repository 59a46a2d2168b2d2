/*
 * Handles the outcome of the CMS text request started in
 * AmazonCancellationConfirmFragment.onViewCreated. Success clears loading, stores the text map and
 * fills the views. Failure clears loading and sends the user to the inquiry error screen.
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

public final class AmazonCancellationConfirmCallback implements UseCaseExecuteCallback
{
    final AmazonCancellationConfirmFragment fragment;

    public AmazonCancellationConfirmCallback(AmazonCancellationConfirmFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType)
    {
        fragment.setLoading(false);
        // Any error type leads to the same screen. The handler set through setHandleErrorView
        // supplies the activity, the order and the bundle as an AmazonPrimeCallbacks.
        final AmazonPrimeCallbacks callbacks = (AmazonPrimeCallbacks) AmazonCancellationConfirmFragment.getHandleErrorView(fragment);
        final AmazonPrimeInquiryActivity activity = callbacks.activity;
        final AmazonProductOrder productOrder = callbacks.productOrder;
        final Bundle bundle = callbacks.bundle;
        activity.showErrorScreen(AmazonErrorNavigation.AMAZON_PRIME_INQUIRY, productOrder, bundle);
    }

    @Override
    public final void onSuccess(Object response)
    {
        // The response is expected to be a Map from CMS key to text; any other type throws
        // ClassCastException here.
        final Map cmsResponse = (Map) response;
        fragment.setLoading(false);
        // Must come before populateViews, which reads the stored map.
        AmazonCancellationConfirmFragment.setCmsResponses(fragment, cmsResponse);
        AmazonCancellationConfirmFragment.populateViews(fragment);
    }
}
