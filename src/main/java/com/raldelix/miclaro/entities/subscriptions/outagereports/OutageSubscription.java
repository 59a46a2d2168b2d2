/*
 * Adds a categoryType value read from JSON to the base Subscriptions type. It overrides the getter
 * and setter so that both read and write this class's own field.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

public class OutageSubscription extends Subscriptions {

    @SerializedName("categoryType")
    private String categoryType;

    @Override
    public String getCategoryType() {
        return categoryType;
    }

    @Override
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
