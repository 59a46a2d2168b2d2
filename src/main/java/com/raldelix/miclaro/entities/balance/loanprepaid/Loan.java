/*
 * Holds a prepaid loan response that Gson maps from the JSON keys named in the annotations: a list
 * of loan configurations, an error flag and a type string, all read-only through getters.
 */
package com.raldelix.miclaro.entities.balance.loanprepaid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Loan {
    @SerializedName("loanConfigurations")
    private ArrayList<LoanConfigurations> loanConfigurations;
    @SerializedName("error")
    private boolean error;
    @SerializedName("type")
    private String type;

    public ArrayList<LoanConfigurations> getLoanConfigurations() {
        return loanConfigurations;
    }

    public boolean isError() {
        return error;
    }

    public String getType() {
        return type;
    }
}
