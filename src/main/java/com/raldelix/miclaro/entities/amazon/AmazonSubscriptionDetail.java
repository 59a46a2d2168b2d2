/*
 * Serializable Gson model for one Amazon subscription within an order: name, id, currency, the
 * product detail, the catalog entry, status and several date fields. Dates are kept as the strings
 * the JSON carries; nothing here parses or checks them. Each field has a plain setter and getter
 * with no logic. AmazonProductOrder reads product and catalog through this class to answer
 * duration, promotional and price queries.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AmazonSubscriptionDetail implements Serializable
{

    @SerializedName("name")
    private String name;

    @SerializedName("idSubscription")
    private String idSubscription;

    @SerializedName("currency")
    private String currency;

    /**
     * Source of the duration and promotional flag that AmazonProductOrder returns.
     */
    @SerializedName("product")
    private AmazonProductDetail product;

    /**
     * Source of the price string returned by AmazonProductOrder.getPrice.
     */
    @SerializedName("catalog")
    private CatalogDetail catalog;

    /**
     * Raw text from the response, like every date field below; comparing dates needs parsing
     * elsewhere.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Plain string; this class maps it to no enum or code.
     */
    @SerializedName("status")
    private String status;

    /**
     * May be null when the JSON omits the key, as Gson leaves absent fields unset.
     */
    @SerializedName("promotionEndDate")
    private String promotionEndDate;

    @SerializedName("offerId")
    private String offerId;

    /**
     * Like the other dates, stored without validation, so an empty or odd value passes through
     * unchanged.
     */
    @SerializedName("cancellationRequestDate")
    private String cancellationRequestDate;

    @SerializedName("nextBillingCycleDate")
    private String nextBillingCycleDate;

    @SerializedName("scheduledEndDate")
    private String scheduledEndDate;


    public void setName(String name)
    {
        this.name = name;
    }

    public void setIdSubscription(String idSubscription)
    {
        this.idSubscription = idSubscription;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setProduct(AmazonProductDetail product)
    {
        this.product = product;
    }

    public void setCatalog(CatalogDetail catalog)
    {
        this.catalog = catalog;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setPromotionEndDate(String promotionEndDate)
    {
        this.promotionEndDate = promotionEndDate;
    }

    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public void setCancellationRequestDate(String cancellationRequestDate)
    {
        this.cancellationRequestDate = cancellationRequestDate;
    }

    public void setNextBillingCycleDate(String nextBillingCycleDate)
    {
        this.nextBillingCycleDate = nextBillingCycleDate;
    }

    public void setScheduledEndDate(String scheduledEndDate)
    {
        this.scheduledEndDate = scheduledEndDate;
    }

    public String getName()
    {
        return name;
    }

    public String getIdSubscription()
    {
        return idSubscription;
    }

    public String getCurrency()
    {
        return currency;
    }

    public AmazonProductDetail getProduct()
    {
        return product;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getStatus()
    {
        return status;
    }

    public String getPromotionEndDate()
    {
        return promotionEndDate;
    }

    public String getOfferId()
    {
        return offerId;
    }

    public String getCancellationRequestDate()
    {
        return cancellationRequestDate;
    }

    public String getNextBillingCycleDate()
    {
        return nextBillingCycleDate;
    }

    public String getScheduledEndDate()
    {
        return scheduledEndDate;
    }

    public CatalogDetail getCatalog()
    {
        return catalog;
    }
}
