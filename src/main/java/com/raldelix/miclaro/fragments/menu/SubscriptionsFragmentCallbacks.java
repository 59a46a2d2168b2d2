package com.raldelix.miclaro.fragments.menu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

/**
 * Routes events of a ProvisioningOrdersFragment to its static helpers. A swipe refresh reloads the
 * provisioning orders, and an item action opens that order's details. A dialog button goes back
 * through goBack in mode 2, and through handleBackNavigation in any other mode.
 */
public final class SubscriptionsFragmentCallbacks implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterItemActionListener,
        DialogButtonCallback {

    public final ProvisioningOrdersFragment fragment;
    /**
     * Affects only onButtonClicked; refresh and item actions ignore it.
     */
    public final int mode;

    public SubscriptionsFragmentCallbacks(ProvisioningOrdersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Every swipe triggers a full reload of the orders; no paging state is kept here.
        ProvisioningOrdersFragment.loadProvisioningOrders(this.fragment);
    }

    @Override
    public final void onAdapterItemAction(GenericAdapterItem2 adapterItem, int adapterPosition, RecyclerView.ViewHolder holder) {
        ProvisioningOrdersFragment.openOrderDetails(this.fragment, adapterItem);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (this.mode) {
            case 2 -> ProvisioningOrdersFragment.goBack(this.fragment);
            default -> ProvisioningOrdersFragment.handleBackNavigation(this.fragment);
        }
    }
}
