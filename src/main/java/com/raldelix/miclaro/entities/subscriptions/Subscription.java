/*
 * Holds the subscription data for one service in a single shared instance, with each field mapped
 * to a JSON key through Gson annotations. getInstance creates the object on the first call and
 * returns the same one afterwards. clearSubscriptions resets only five fields: the last bill
 * amount, category, SMS token, service number and document identifier. Document type, ICCID,
 * validation type and transaction type keep their values.
 */
package com.raldelix.miclaro.entities.subscriptions;

import com.raldelix.miclaro.types.ValidationType;
import com.google.gson.annotations.SerializedName;

// Singleton class where data are saved for service subscriptions
public class Subscription 
{
    private static Subscription Instance;

    private Subscription()
    {

    }
    
    /**
     * The instance is created lazily, and the check has no synchronization.
     */
    public final static Subscription getInstance()
    {
        if(Instance == null)
            Instance = new Subscription();
        return Instance;
    }

    /**
     * Setting lastBillAmount to null means getLastBillAmount cannot be called until a new amount
     * is set.
     */
    public void clearSubscriptions()
    {
        lastBillAmount      = null;
        serviceCategory     = null;
        tokenSMS            = null;
        serviceNumber       = null;
        documentIdentifier  = null;
    }

    // service number of subscription
    @SerializedName("msisdn")
    private String serviceNumber;
    public String getServiceNumber()
    {
        return serviceNumber;
    }
    public void setServiceNumber(String value)
    {
        serviceNumber = value;
    }

    // token sms of subscription
    @SerializedName("token")
    private String tokenSMS;
    public String getTokenSMS()
    {
        return tokenSMS;
    }
    public void setTokenSMS(String value)
    {
        tokenSMS = value;
    }

    // service bill category of subscription
    @SerializedName("category")
    private String serviceCategory;
    public String getServiceCategory()
    {
        return serviceCategory;
    }
    public void setServiceCategory(String value)
    {
        serviceCategory = value;
    }

    // Document type of subscription
    @SerializedName("documentType")
    private String documentType;
    public String getDocumentType()
    {
        return documentType;
    }
    public void setDocumentType(String value)
    {
        documentType = value;
    }

    @SerializedName("iccid")
    private String iccId;

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    // Document identifier of subscription
    @SerializedName("documentIdentifier")
    private String documentIdentifier;
    public String getDocumentIdentifier()
    {
        return documentIdentifier;
    }
    public void setDocumentIdentifier(String value)
    {
        documentIdentifier = value;
    }

    @SerializedName("validationType")
    private ValidationType validationType;
    public void setValidationType(ValidationType validationType) {
        this.validationType = validationType;
    }


    @SerializedName("transactionType")
    private String transactionType;
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Stored as a boxed Double, so it can be null when the JSON has no amountDue or after
     * clearSubscriptions.
     */
    @SerializedName("amountDue")
    private Double lastBillAmount;
    /**
     * Unboxes the stored Double into a primitive, so a value must have been set or parsed first.
     */
    public double getLastBillAmount()
    {
        return lastBillAmount;
    }
    public void setLastBillAmount(double value)
    {
        lastBillAmount = value;
    }
}
