/*
 * Holds one amount row of a list: amount, description, footer text, view type and a reconnection
 * flag. The five-argument constructor runs the three-argument one first and then adds the amount
 * and flag, so rows built with three arguments keep a null amount and a false flag. Only the
 * footer text can change afterwards, through setFooterText.
 */
package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

public final class AmountAdapterItem
{
    private String mAmount;
    private final String mDescription;
    private String mFooterText;
    private final AdapterItemType mItemViewType;
    private boolean mHasReconnectionAmount;

    public AmountAdapterItem(AdapterItemType itemViewType, String amount, String description, String footerText, Boolean hasReconnectionAmount)
    {
        // Runs first, so the final fields are set before the amount and flag are added.
        this(itemViewType, description, footerText);
        mAmount = amount;
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        mHasReconnectionAmount = hasReconnectionAmount;

    }// end of the AmountAdapterItem class overloaded constructor

    public AmountAdapterItem(AdapterItemType itemViewType, String description, String footerText)
    {
        mItemViewType = itemViewType;
        mDescription = description;
        mFooterText = footerText;
    }// end of the AmountAdapterItem class constructor


    public final String getAmount() {
        return mAmount;
    }


    public final String getDescription() {
        return mDescription;
    }


    public final String getFooterText() {
        return mFooterText;
    }


    public final AdapterItemType getItemViewType() {
        return mItemViewType;
    }


    public final boolean hasReconnectionAmount() {
        return mHasReconnectionAmount;

    }// end of the hasReconnectionAmount() method

    public final void setFooterText(String footerText) {
        mFooterText = footerText;

    }// end of the setFooterText() method




}// end of the AmountAdapterItem class
