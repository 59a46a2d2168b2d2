/*
 * Handles the result of loading CMS texts for the Amazon Prime subscription screen. On success it
 * copies three text entries from the result map into the fragment and only then starts loading the
 * subscriptions, so the texts are set before that load begins. On failure it swaps in an
 * AmazonErrorFragment whose continue and cancel buttons are handled by AmazonPrimeActionListener.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class AmazonPrimeCmsCallback implements MapResultCallback {

    final AmazonPrimeSubscriptionFragment fragment;

    public AmazonPrimeCmsCallback(AmazonPrimeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        // Results can arrive after the fragment was detached, and touching it then would fail, so
        // the callback does nothing in that case.
        if (!fragment.isAdded()) return;
        // A key missing from the map yields null, which is passed to the setter as is. The cast to
        // HashMap requires the task to deliver that concrete type.
        AmazonPrimeSubscriptionFragment.setServiceSelectionTitle(fragment, (String)((HashMap) result)
                        .get(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_SERVICE_SELECTION_TITLE.getValue()));
        AmazonPrimeSubscriptionFragment.setEmptyStageExternalSubscriptionText(fragment, (String)((HashMap) result)
                .get(CmsMessageInformation.EMPTY_STAGE_EXTERNAL_SUBSCRIPTION_TEXT.getValue()));
        AmazonPrimeSubscriptionFragment.setAmazonPrimeEmptyStage(fragment, (String)((HashMap) result)
                .get(CmsMessageInformation.AMAZON_PRIME_EMPTY_STAGE.getValue()));
        fragment.loadSubscriptions();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        if (!fragment.isAdded() || !fragment.isAdded()) return;
        AmazonErrorFragment errorFragment = new AmazonErrorFragment();
        errorFragment.setOnContinueOrCancelListener(new AmazonPrimeActionListener(fragment));
        ((BaseActivity) fragment.requireActivity()).replaceFragmentWithFade(errorFragment, R.id.container_layout);
    }
}
