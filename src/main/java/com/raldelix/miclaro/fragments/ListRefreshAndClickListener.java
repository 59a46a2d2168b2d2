/*
 * Connects SubscriptionSelectionFragment's swipe-to-refresh gesture and its list item actions to
 * the fragment. A swipe reloads the subscriptions, and an item action selects that item.
 */
package com.raldelix.miclaro.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

public final class ListRefreshAndClickListener
        implements SwipeRefreshLayout.OnRefreshListener, AdapterItemActionListener {
    public final SubscriptionSelectionFragment owner;
    public ListRefreshAndClickListener(SubscriptionSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        SubscriptionSelectionFragment.loadSubscriptions(owner);
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 adapterItem, int actionId, RecyclerView.ViewHolder actionHolder) {
        // The action id and the view holder are ignored, so every action on an item counts as
        // selecting it.
        SubscriptionSelectionFragment.onItemSelected(owner, adapterItem);
    }
}
