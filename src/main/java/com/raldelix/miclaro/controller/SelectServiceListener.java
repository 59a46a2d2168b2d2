/*
 * Bridges the service-selection screen's pull-to-refresh and list item actions to static methods
 * of SelectServiceActivity.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

public final class SelectServiceListener implements SwipeRefreshLayout.OnRefreshListener, AdapterItemActionListener {

    public final SelectServiceActivity activity;

    public SelectServiceListener(@NonNull SelectServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Each refresh gesture is forwarded without any check of its own.
        SelectServiceActivity.loadServicesIfIdle(activity);
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 selectedItem, int position, RecyclerView.ViewHolder viewHolder) {
        // Only the selected item is passed on; the position and view holder are ignored.
        SelectServiceActivity.handleItemSelected(activity, selectedItem);
    }
}
