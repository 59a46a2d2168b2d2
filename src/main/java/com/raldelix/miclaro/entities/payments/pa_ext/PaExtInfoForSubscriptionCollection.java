/*
 * Keeps a Gson-mappable map from a subscription string to its PaExtInfo. The map is created lazily
 * on the first add, so the lookup methods must tolerate it being null.
 */
package com.raldelix.miclaro.entities.payments.pa_ext;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PaExtInfoForSubscriptionCollection
{
    @SerializedName("paExtInfoForSubscriptions")
    private HashMap<String, PaExtInfo> paExtInfoForSubscriptions;

    public void addPaExtInfoForSubscription(String subscription, PaExtInfo paExtInfo)
    {
        if (this.paExtInfoForSubscriptions == null)
            this.paExtInfoForSubscriptions = new HashMap<>();

        // A repeated subscription key replaces the earlier PaExtInfo.
        paExtInfoForSubscriptions.put(subscription, paExtInfo);
    }

    public boolean containsPaExtInfoForSubscription(String subscription)
    {
        return paExtInfoForSubscriptions != null && paExtInfoForSubscriptions.containsKey(subscription);
    }

    public PaExtInfo getPaExtInfoForSubscription(String subscription)
    {
        if (paExtInfoForSubscriptions == null)
            return null;

        return paExtInfoForSubscriptions.get(subscription);
    }

    /**
     * Returns the live map itself, or null if nothing was added and the JSON did not set it.
     */
    public HashMap<String, PaExtInfo> getPaExtInfoForSubscriptions()
    {
        return paExtInfoForSubscriptions;
    }
}
