/*
 * Pairs one OfferSharingInfo element with an AdapterItemType view type for a list row. Both are
 * set once in the constructor and, since there are no setters, are only read afterwards through
 * the getters.
 */
package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.offers.share.OfferSharingInfo;
import com.raldelix.miclaro.types.AdapterItemType;

public final class OfferSharingAdapterItem
{
    private OfferSharingInfo.OfferSharingInfoElement itemValue;
    private AdapterItemType itemViewType;

    /**
     * Neither argument is checked, so a null element or view type is stored and the getters return
     * null.
     */
    public OfferSharingAdapterItem(AdapterItemType itemViewType, OfferSharingInfo.OfferSharingInfoElement item)
    {
        this.itemViewType = itemViewType;
        this.itemValue = item;
    }// end of the OfferSharingAdapterItem class constructor


    /*==================================================================================================================
    ================================================ GETTERS =========================================================
    ==================================================================================================================*/


    public final OfferSharingInfo.OfferSharingInfoElement getItemValue()
    {
        return itemValue;

    }// end of the getItemValue() method

    public final AdapterItemType getItemViewType()
    {
        return itemViewType;

    }// end of the getItemViewType() method



}// end of the OfferSharingAdapterItem class
