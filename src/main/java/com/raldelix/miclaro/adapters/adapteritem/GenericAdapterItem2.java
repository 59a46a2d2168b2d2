package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Holds a view type and a value for one adapter row. The value is stored as a plain Object, so
 * readers cast it according to the item type.
 */
public final class GenericAdapterItem2
{
    private AdapterItemType itemType;
    private Object itemValue;                       //the value of this item can be of any type so this field needs to be of the Object class type

    public GenericAdapterItem2(AdapterItemType itemType, Object itemValue)
    {
        this.itemType = itemType;
        this.itemValue = itemValue;
    }// end of the GenericAdapterItem2 class constructor

    /**
     * Leaves both the type and the value null until the setters are called.
     */
    public GenericAdapterItem2()
    {
    }// end of the GenericAdapterItem2 class default constructor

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

    public final void setItemValue(String itemValue)
    {
        this.itemValue = itemValue;
    }// end of the setItemValue() method

    public final void setItemValue(Object itemValue)
    {
        this.itemValue = itemValue;
    }// end of the setItemValue(Object) method


    /** The item's value; the name some screens call for getItemValue(). */
    public final Object getItem()
    {
        return getItemValue();
    }

    /** The item's value; the name some screens call for getItemValue(). */
    public final Object getData()
    {
        return getItemValue();
    }

    /** The item's view type; the name some screens call for getItemType(). */
    public final AdapterItemType getType()
    {
        return getItemType();
    }

    /** The item's value, for callers that cast it to their own type. */
    public final Object getItemValueAsType2()
    {
        return getItemValue();
    }
}// end of the GenericAdapterItem2 class
