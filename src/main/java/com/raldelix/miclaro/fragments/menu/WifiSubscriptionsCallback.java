package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Receives the outcome of the internet subscriptions use case for a
 * WifiManagementServicesListFragment. Both outcomes stop the refresh spinner and rebuild the list.
 * A failure shows the empty state and, if the fragment is still attached, an error dialog.
 */
public final class WifiSubscriptionsCallback implements UseCaseExecuteCallback {

    final WifiManagementServicesListFragment fragment;

    public WifiSubscriptionsCallback(WifiManagementServicesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes useCaseErrorType) {
        WifiManagementServicesListFragment fragment = this.fragment;

        fragment.setRefreshing(false);

        // An empty list makes showSubscriptions show the single empty-state row rather than
        // leaving the old rows.
        WifiManagementServicesListFragment.showSubscriptions(fragment, new ArrayList());

        // The error dialog needs the host activity, and requireActivity throws once the fragment
        // is no longer added.
        if (fragment.isAdded()) {
            AppUtils.showErrorDialog(fragment.requireActivity(), R.string.empty_title, fragment.getString(R.string.error_processing_request), R.string.accept);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The use case's result must be an ArrayList of WifiSubscriptionsListItem for the cast
        // here and the one in showSubscriptions to succeed.
        ArrayList wifiSubscriptions = (ArrayList) result;

        WifiManagementServicesListFragment fragment = this.fragment;

        fragment.setRefreshing(false);

        WifiManagementServicesListFragment.showSubscriptions(fragment, wifiSubscriptions);
    }
}
