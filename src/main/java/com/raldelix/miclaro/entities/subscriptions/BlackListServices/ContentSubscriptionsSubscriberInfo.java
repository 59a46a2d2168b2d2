/*
 * Gson-mapped top-level payload that bundles a subscriber's subscription list with their consent
 * flags. It has getters only, so its fields are set by Gson alone.
 */
package com.raldelix.miclaro.entities.subscriptions.BlackListServices;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentSubscriptionsSubscriberInfo {

    @SerializedName("subscriptions")
    private ArrayList<ContentSubscriptions>contentSubscriptions;

    @SerializedName("subscriber")
    private ContentSubscriptionsSubscriber subscriber;

    public ArrayList<ContentSubscriptions> getContentSubscriptions() {
        return contentSubscriptions;
    }

    public ContentSubscriptionsSubscriber getSubscriber() {
        return subscriber;
    }
}
