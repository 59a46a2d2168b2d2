/*
 * Receives the outcome of the outage subscriptions use case for OutageServiceListFragment. It ends
 * the fragment's loading state, then either shows a generic error dialog or fills the adapter with
 * the owned subscriptions.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.outage.OutageSubscriptionsResponse;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.List;

public final class OutageSubscriptionsCallback implements UseCaseExecuteCallback {
    final OutageServiceListFragment fragment;

    public OutageSubscriptionsCallback(OutageServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes error) {
        // Results that arrive after the fragment is detached are dropped, because requireActivity
        // would throw when the fragment has no host.
        if(fragment.isAdded()){
            fragment.setLoading(false);
            com.raldelix.miclaro.utilities.AppUtils.showInfoDialog(fragment.requireActivity(),
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.close_capitalized);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast runs before the isAdded check, so a result of another type throws even when the
        // fragment is gone.
        OutageSubscriptionsResponse response = (OutageSubscriptionsResponse) result;
        if(fragment.isAdded()){
            OutageSubscriptionsResponse data = response;
            fragment.setLoading(false);
            // Only the owned subscriptions are passed on to populate the adapter.
            List<Subscriptions> sources = data.getOwnedList();
            data.getThirdPartyList();
            // populate the adapter
            OutageServiceListFragment.populateOtpAdapterItems(fragment, sources);
        }
    }
}
