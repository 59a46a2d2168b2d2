/*
 * Gson-mapped row of plan or agreement detail, storing nine string fields under Java names that
 * differ from their JSON keys. For example, "ban" lands in billingAccountNumber and "featureCode"
 * in code.
 */
package com.raldelix.miclaro.entities.subscriptions.PlanDetailServices;

import com.google.gson.annotations.SerializedName;

public class SubscriptionDetail {

    @SerializedName("initActivationDate")
    private String activationDate;

    @SerializedName("ban")
    private String billingAccountNumber;

    @SerializedName("featureCode")
    private String code;

    @SerializedName("socDescription")
    private String description;

    @SerializedName("featureDesc")
    private String featureDescription;

    @SerializedName("inclusive")
    private String inclusive;

    @SerializedName("measurementUnit")
    private String measurementUnit;

    @SerializedName("productType")
    private String productType;

    @SerializedName("serviceType")
    private String serviceType;

    /**
     * Only code, description and featureDescription are exposed, and featureDescription alone can
     * be replaced after parsing.
     */
    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }
}
