/*
 * Gson wrapper for the subscriptions array of a response. getSubscriptions returns the stored list
 * itself, or null when the key was absent.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AmazonSubscriptions
{
    @SerializedName("subscriptions")
    private ArrayList<AmazonSubscription> subscriptions;

    public void setSubscriptions(ArrayList<AmazonSubscription> subscriptions)
    {
        this.subscriptions = subscriptions;
    }

    public ArrayList<AmazonSubscription> getSubscriptions()
    {
        return subscriptions;
    }

}
