package com.raldelix.miclaro.adapters.adapteritem;

/**
 * An immutable pairing of an item type and an untyped value. Callers cast the value according to
 * the type.
 */
public final class PaymentConfirmationAdapterItem
{
    private final PaymentConfirmationAdapterItem$PaymentConfirmationAdapterItemType itemType;
    private final Object itemValue;

    public PaymentConfirmationAdapterItem(PaymentConfirmationAdapterItem$PaymentConfirmationAdapterItemType itemType, Object itemValue)
    {
        this.itemType = itemType;
        this.itemValue = itemValue;
    }// end of the PaymentConfirmationAdapterItem class constructor


    public final PaymentConfirmationAdapterItem$PaymentConfirmationAdapterItemType getItemType()
    {
        return itemType;
    }// end of the getItemType() method


    public final Object getItemValue()
    {
        return itemValue;
    }// end of the getItemValue() method


}// end of the PaymentConfirmationAdapterItem class
