/*
 * Serves SuspendSubscriptionFragment both as its pull-to-refresh listener and as the action
 * listener of its list items. A refresh calls the fragment's onLoadFinished. An item action passes
 * the item and its view holder to onSubscriptionClicked; the position argument is not passed on.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

public final class SuspendSubscriptionListener implements SwipeRefreshLayout.OnRefreshListener, AdapterItemActionListener {
    public final SuspendSubscriptionFragment fragment;

    public SuspendSubscriptionListener(SuspendSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SuspendSubscriptionFragment.onLoadFinished(fragment);
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 item, int position, RecyclerView.ViewHolder viewHolder) {
        SuspendSubscriptionFragment.onSubscriptionClicked(fragment, item, viewHolder);
    }
}
