package com.raldelix.miclaro.adapters.adapteritem;

/**
 * An immutable pairing of an item type and an untyped value. Callers cast the value according to
 * the type.
 */
public final class PaymentConfirmationAdapterItem
{
    private final PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType itemType;
    private final Object itemValue;

    public PaymentConfirmationAdapterItem(PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType itemType, Object itemValue)
    {
        this.itemType = itemType;
        this.itemValue = itemValue;
    }// end of the PaymentConfirmationAdapterItem class constructor


    public final PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType getItemType()
    {
        return itemType;
    }// end of the getItemType() method


    public final Object getItemValue()
    {
        return itemValue;
    }// end of the getItemValue() method

    /**
     * The kinds of rows of the payment confirmation list; the adapter uses the ordinal as the
     * view type.
     */
    public enum PaymentConfirmationAdapterItemType
    {
        HEADER_VIEW,
        PREPAID_FAVORITE_TOP_SECTION_VIEW,
        PREPAID_FAVORITE_HEADER_VIEW,
        PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW,
        SERVICE_INFORMATION,
        CREDIT_CARD_INFORMATION,
        PAYMENT_METHOD_CREDIT_CARD,
        PAYMENT_METHOD_PAYMENT_BUTTON,
        PAYMENT_METHOD_AVAILABLE_BALANCE,
        TAXES_INFORMATION,
        TOTAL_BALANCE_INFORMATION,
        BLANK_ROW_SECTION
    }

}// end of the PaymentConfirmationAdapterItem class
