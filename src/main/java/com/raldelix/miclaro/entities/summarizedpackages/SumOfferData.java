/*
 * Combines a list of data rating plans with the sum-offer balance details. The balance comes from
 * JSON, and the plan list can also be set in code.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SumOfferData {

    /**
     * Has no SerializedName, so Gson maps it by the field name dataRatingPlan. The setter lets
     * code fill or replace it after parsing.
     */
    private ArrayList<DataRatingPlan> dataRatingPlan;

    @SerializedName("sumOfferBalance")
    private SumOfferBalanceDetails sumOfferBalance;

    public ArrayList<DataRatingPlan> getDataRatingPlan() {
        return dataRatingPlan;
    }

    public SumOfferBalanceDetails getSumOfferBalance() {
        return sumOfferBalance;
    }

    public void setDataRatingPlan(ArrayList<DataRatingPlan> dataRatingPlan) {
        this.dataRatingPlan = dataRatingPlan;
    }
}
