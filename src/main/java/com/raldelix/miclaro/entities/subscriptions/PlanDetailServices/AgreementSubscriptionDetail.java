/*
 * Gson-mapped plan detail holding a plan description and two lists of SubscriptionDetail rows, one
 * for agreement information and one for agreement details. It also carries a header title and a
 * header image URL.
 */
package com.raldelix.miclaro.entities.subscriptions.PlanDetailServices;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgreementSubscriptionDetail {

    @SerializedName("planDescription")
    private String planDescription;

    private String headerImageUrl;

    private String headerTitle;

    @SerializedName("agreementInformation")
    private ArrayList<SubscriptionDetail>informationList;

    @SerializedName("agreementDetails")
    private ArrayList<SubscriptionDetail>detailList;

    public ArrayList<SubscriptionDetail> getDetailList() {
        return detailList;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ArrayList<SubscriptionDetail> getInformationList() {
        return informationList;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

}
