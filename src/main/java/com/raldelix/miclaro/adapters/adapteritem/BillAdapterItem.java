package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.bill.BillDetails;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * No setters change either value after construction.
 */
public final class BillAdapterItem {

    /**
     * Holds the type of this bill entry.
     */
    private AdapterItemType mItemViewType;

    /**
     * Holds a reference to the BillDetails that this bill entry is about.
     */
    private BillDetails mBillDetails;

    /**
     * Neither value is checked; a null BillDetails is stored as is and returned by getBillDetails.
     */
    public BillAdapterItem(final AdapterItemType itemViewType, final BillDetails billDetails) {

        mItemViewType = itemViewType;
        mBillDetails = billDetails;
    }

    /**
     * Returns the BillDetails this bill entry is about.
     *
     * @return The BillDetails this bill entry is about.
     */
    public final BillDetails getBillDetails() {
        return mBillDetails;
    }

    /**
     * Returns the type of this bill entry.
     *
     * @return The type of this bill entry.
     */
    public final AdapterItemType getItemViewType() {
        return mItemViewType;
    }
}
