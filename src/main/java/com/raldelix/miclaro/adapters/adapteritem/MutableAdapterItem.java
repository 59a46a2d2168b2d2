package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

// this class represents an adapter item that has mutable values
public final class MutableAdapterItem
{
    private AdapterItemType itemType;
    private Object itemValue;

    public final AdapterItemType getItemType()
    {
        return itemType;
    }// end of the getItemType() method


    public final Object getItemValue()
    {
        return itemValue;
    }// end of the getItemValue() method


    public final void setItemType(AdapterItemType itemType)
    {
        this.itemType = itemType;
    }// end of the setItemType() method


    /**
     * Any type is accepted, so readers must check getItemType before casting.
     */
    public final void setItemValue(Object itemValue)
    {
        this.itemValue = itemValue;
    }// end of the setItemValue() method


}// end of the MutableAdapterItem class
