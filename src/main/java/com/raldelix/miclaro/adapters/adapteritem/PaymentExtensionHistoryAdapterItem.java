package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.List;

/**
 * A payment-extension history row that is filled entirely through setters. Until each setter runs,
 * its field stays null for references and 0 for ids. This includes viewType, so it must be set
 * before the row is bound. The setters may be called in any order.
 */
public final class PaymentExtensionHistoryAdapterItem
{
    private PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType viewType;
    private String headerText;
    private int imageResourceId;
    private String limitDate;
    private String amount;
    private String status;
    private int statusColorResourceId;
    private List<Subscriptions> subscriptions;

    private String subscriptionsContainerHeaderText;
    private String requestDate;
    private String subscriptionsContainerFooterText;


    /*=====================================================================================================================
    ========================================== SETTERS =====================================================================
    ========================================================================================================================*/

    public final void setAmount(String amount)
    {
        this.amount = amount;
    }//end of the setAmount() method


    public final void setHeaderText(String headerText)
    {
        this.headerText = headerText;
    }//end of the setHeaderText() method


    /**
     * This is the only way imageResourceId gets a value. Rows that skip this call keep 0.
     */
    public final void setPaymentExtensionImage()
    {
        this.imageResourceId = R.drawable.payment_extension;

    }//end of the setPaymentExtensionImage() method


    public final void setLimitDate(String limitDate)
    {
        this.limitDate = limitDate;
    }//end of the setLimitDate() method


    public final void setRequestDate(String requestDate)
    {
        this.requestDate = requestDate;
    }//end of the setRequestDate() method

    public final void setStatus(String status)
    {
        this.status = status;
    }//end of the setStatus() method


    /**
     * Expects a color resource id. It stays 0 if never set.
     */
    public final void setStatusColorResourceId(int statusColorResourceId)
    {
        this.statusColorResourceId = statusColorResourceId;
    }//end of the setStatusColorResourceId() method


    /**
     * The list is stored by reference, so later changes to it show here.
     */
    public final void setSubscriptions(List subscriptions)
    {
        this.subscriptions = subscriptions;
    }//end of the setSubscriptions() method


    public final void setSubscriptionsContainerFooterText(String subscriptionsContainerFooterText)
    {
        this.subscriptionsContainerFooterText = subscriptionsContainerFooterText;
    }//end of the setSubscriptionsContainerFooterText() method


    public final void setSubscriptionsContainerHeaderText(String subscriptionsContainerHeaderText)
    {
        this.subscriptionsContainerHeaderText = subscriptionsContainerHeaderText;
    }//end of the setSubscriptionsContainerHeaderText() method


    public final void setViewType(PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType viewType)
    {
        this.viewType = viewType;
    }//end of the setViewType() method



    /*========================================================================================================================
    ================================================= GETTERS ===============================================================
    ========================================================================================================================*/

    public final String getAmount()
    {
        return this.amount;
    }//end of the getAmount() method


    public final String getHeaderText()
    {
        return this.headerText;
    }//end of the getHeaderText() method


    public final int getImageResourceId()
    {
        return this.imageResourceId;
    }//end of the getImageResourceId() method


    public final String getLimitDate()
    {
        return this.limitDate;
    }//end of the getLimitDate() method


    public final String getRequestDate()
    {
        return this.requestDate;
    }//end of the getRequestDate() method


    public final String getStatus()
    {
        return this.status;
    }//end of the getStatus() method


    public final int getStatusColorResourceId()
    {
        return this.statusColorResourceId;
    }//end of the getStatusColorResourceId()


    /**
     * Returns the stored list instance itself, not a copy.
     */
    public final List<Subscriptions> getSubscriptions()
    {
        return this.subscriptions;
    }//end of the getSubscriptions() method


    public final String getSubscriptionsContainerFooterText()
    {
        return this.subscriptionsContainerFooterText;
    }//end of the getSubscriptionsContainerFooterText() method

    public final String getSubscriptionsContainerHeaderText()
    {
        return this.subscriptionsContainerHeaderText;
    }//end of the getSubscriptionsContainerHeaderText() method

    public final PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType getViewType()
    {
        return this.viewType;
    }//end of the getViewType() method

    /** The kind of row (the same as {@link #getViewType()}). */
    public final PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType getType()
    {
        return this.viewType;
    }

    /**
     * The kinds of rows of the payment extension history; the adapter uses the ordinal as the
     * view type.
     */
    public enum PaymentExtensionHistoryAdapterItemType
    {
        HEADER_VIEW,
        SECTION_DIVIDER_HEADER_VIEW,
        HISTORY_VIEW
    }

}// end of the PaymentExtensionHistoryAdapterItem
