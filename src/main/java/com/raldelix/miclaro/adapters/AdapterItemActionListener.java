package com.raldelix.miclaro.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

/**
 * Contract implemented by clients interested in specific action (such as click) on recycler items.
 */
public interface AdapterItemActionListener {
    /**
     * Called when an action is performed on a recycler view item
     * @param adapterItem   The wrapper object of this item
     */
    void onAdapterItemAction(GenericAdapterItem2 adapterItem, int position, RecyclerView.ViewHolder holder);
}
