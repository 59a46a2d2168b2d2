/*
 * Holds one balance of an offer as Gson maps it: numeric amounts, tags, a definition string, start
 * and end dates, and preformatted total and consumed text. getFormatedConsumedDoubleValue turns
 * the formatted consumed text into a byte count through StorageUnit. The amounts available, limit,
 * rollover and size can be changed after parsing; the other fields have no setters here.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import android.util.Log;

import com.raldelix.miclaro.utilities.StorageUnit;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfferBalance implements Serializable {

    /**
     * Numeric fields keep the Java default 0 when their JSON key is absent, and object fields stay
     * null.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("available")
    private double available;
    @SerializedName("consumed")
    private double consumed;
    @SerializedName("limit")
    private double limit;
    @SerializedName("rollover")
    private double rollover;
    @SerializedName("size")
    private double size;

    @SerializedName("tags")
    private ArrayList<String> tags;
    @SerializedName("balanceDefinition")
    private String balanceDefinition;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("formattedConsumed")
    private String formattedConsumed;
    @SerializedName("formattedTotal")
    private String formattedTotal;
    @SerializedName("balanceCategory")
    private String balanceCategory;

    public double getAvailable() {
        return available;
    }

    public String getBalanceCategory() {
        return balanceCategory;
    }

    public String getBalanceDefinition() {
        return balanceDefinition;
    }

    public double getConsumed() {
        return consumed;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFormattedConsumed() {
        return formattedConsumed;
    }

    /**
     * formattedConsumed must be non-null, because trim is called on it directly. The method takes
     * the first number and the letters that follow it and multiplies the number by the unit's byte
     * factor. For example, "1.5 GB" gives 1.5 times the factor StorageUnit returns for "GB". On
     * each failure it logs and returns 0.
     */
    public double getFormatedConsumedDoubleValue(){
        double dataInBytes=0;
        String dataStr = formattedConsumed;

        // Combined pattern for both parsing and extraction
        Pattern pattern = Pattern.compile("([0-9.]+)\\s*([a-zA-Z]+)");

        Matcher matcher = pattern.matcher(dataStr.trim());

        // find searches anywhere in the text, so leading words such as "Used 2 MB" still parse.
        // Text with no number followed by letters, such as "Unlimited", gives 0.
        if (!matcher.find()) {
            AppUtils.log(Log.ERROR, AppUtils.formatLogTag(AppUtils.class, "convertToBytes()", "Error parsing format"),
                    "Error: Unknown data format.");
        } else {


            String dataValueStr = matcher.group(1);
            double dataValue;

            String unit = matcher.group(2);

            // The character class allows several dots, so "1.2.3" matches the pattern but fails
            // here, and the method returns 0.
            try {
                dataValue = Double.parseDouble(Objects.requireNonNull(dataValueStr));
            } catch (NumberFormatException e) {
                AppUtils.log(Log.ERROR, AppUtils.formatLogTag(AppUtils.class, "convertToBytes()", "Error number format"),
                        "Error: Invalid number format.");
                return dataInBytes;
            }


            StorageUnit theUnit = StorageUnit.fromUnitString(Objects.requireNonNull(unit));
            // A null from fromUnitString means the letters name no supported unit. The result then
            // stays 0 after the error is logged.
            if(theUnit!= null){
                dataInBytes = dataValue * theUnit.getBytesFactor();
            }else {
                AppUtils.log(Log.ERROR, AppUtils.formatLogTag(AppUtils.class, "convertToBytes()", "Storage unit format not supported"),
                        "Storage unit not supported: "+unit);
            }
        }
        // The value is returned at full double precision.
        return dataInBytes;
    }

    public String getFormattedTotal() {
        return formattedTotal;
    }

    public double getLimit() {
        return limit;
    }

    public double getRollover() {
        return rollover;
    }

    public double getSize() {
        return size;
    }

    public String getStartDate() {
        return startDate;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Only available, limit, rollover and size have setters; every other field keeps the value
     * Gson parsed.
     */
    public void setAvailable(double available) {
        this.available = available;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setRollover(double rollover) {
        this.rollover = rollover;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
