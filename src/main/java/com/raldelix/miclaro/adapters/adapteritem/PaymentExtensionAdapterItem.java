package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.types.AdapterItemType;

// this class represents a PaymentExtension adapter item
public final class PaymentExtensionAdapterItem
{
    private final AdapterItemType viewType;
    private String text;
    private PaExtInfo paymentExtensionInfo;
    private boolean open;

    /**
     * The view type is always ROW_VIEW here. The text stays null.
     */
    public PaymentExtensionAdapterItem(PaExtInfo paymentExtensionInfo, boolean open)
    {
        this.viewType = AdapterItemType.ROW_VIEW;
        this.paymentExtensionInfo = paymentExtensionInfo;
        this.open = open;
    }// end of the PaymentExtensionAdapterItem class constructor


    /**
     * With this constructor the extension info stays null and open is false.
     */
    public PaymentExtensionAdapterItem(AdapterItemType viewType, String text)
    {
        this.viewType = viewType;
        this.text = text;
    }// end of the PaymentExtensionAdapterItem class overloaded constructor


    public final PaExtInfo getPaymentExtensionInfo()
    {
        return paymentExtensionInfo;
    }// end of the getPaymentExtensionInfo() method


    public final String getText()
    {
        return text;
    }// end of the getText() method


    public final AdapterItemType getViewType()
    {
        return viewType;
    }// end of the getViewType() method


    /**
     * This value is fixed at construction, since there is no setter.
     */
    public final boolean isOpen()
    {
        return open;
    }// end of the isOpen() method


}// end of the PaymentExtensionAdapterItem class
