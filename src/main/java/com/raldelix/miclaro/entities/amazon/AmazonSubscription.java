/*
 * An Amazon subscription entry that extends the shared Subscriptions model with days, price and an
 * eligibility object filled by Gson. canApplyForPromotion and hasBeenActivated read that
 * eligibility directly. initializeSubscriptionDetails prepares the display fields from the
 * inherited service data.
 */
package com.raldelix.miclaro.entities.amazon;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AmazonSubscription extends Subscriptions implements Serializable
{

    private int days;
    private float price;
    @SerializedName("eligibility")
    private AmazonSubscriptionEligibility eligibility;


    public int getDays()
    {
        return days;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public AmazonSubscriptionEligibility getEligibility()
    {
        return eligibility;
    }

    /**
     * Throws NullPointerException when the response had no eligibility object; hasBeenActivated
     * behaves the same way.
     */
    public boolean canApplyForPromotion()
    {
        return getEligibility().isPromotion();
    }

    public boolean hasBeenActivated()
    {
        return getEligibility().isActive();
    }

    @Override
    public int getDefaultSmallImageResourceId()
    {
        return R.drawable.mobile_service_default_icon_48dp;
    }

    /**
     * Does nothing when the service category list is null or empty. Otherwise it uses only the
     * first category to look up a description in the map from PlanType.getPlanTypes.
     */
    public void initializeSubscriptionDetails(Activity activity)
    {
        HashMap<String, String> planTypes = PlanType.getPlanTypes(activity);
        List<String> serviceCategories = getServiceCategories();
        if (serviceCategories != null && !serviceCategories.isEmpty())
        {

            // A category missing from the map leaves the description null.
            setServiceCategoryDescription(planTypes.get(serviceCategories.get(0)));

            StringFormatter phoneFormatter = new StringFormatter(activity, getServiceNumber(), StringFormatter.FormatType.PHONE_NUMBER);

            // The raw number is saved before setServiceNumber replaces it with the formatted form.
            // The formatter was already built from the raw value, so reordering these calls would
            // store the formatted text as raw.
            setRawServiceNumber(getServiceNumber());

            setBillingType();

            setServiceNumber(phoneFormatter.format());
        }
    }

}
