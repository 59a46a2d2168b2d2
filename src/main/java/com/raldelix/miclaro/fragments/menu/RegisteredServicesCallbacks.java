/*
 * Forwards a RegisteredServicesFragment's item taps, delete-confirmation button and
 * pull-to-refresh to that fragment's static handlers. One instance can therefore serve as adapter
 * listener, dialog callback and refresh listener.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.AdapterItemMarker;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class RegisteredServicesCallbacks implements AdapterItemMarker, AdapterItemActionListener,
        SwipeRefreshLayout.OnRefreshListener, DialogButtonCallback {
    public final RegisteredServicesFragment fragment;

    public RegisteredServicesCallbacks(RegisteredServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 items, int position, RecyclerView.ViewHolder listener) {
        // Only the item and the view holder are passed on; the position is dropped.
        RegisteredServicesFragment.onSubscriptionClicked(fragment, items, listener);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        RegisteredServicesFragment.deleteSelectedServices(fragment, dialog);
    }

    @Override
    public void onRefresh() {
        // The fragment's handler decides whether a reload is needed.
        RegisteredServicesFragment.refreshSubscriptionsIfNeeded(fragment);
    }

}
