/*
 * Collects the fields of a card purchase through setters and turns them into a JSON request body
 * with Gson. The body includes the account number, amount, password, payment type, item id,
 * terminal and CVV2.
 */
package com.raldelix.miclaro.entities.transaction;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CreditCardPurchase implements EntityBaseInterface<CreditCardPurchase>
{
    @SerializedName("accountNumber")
    private String  accountNumber;

    /**
     * Because amount is a primitive it defaults to 0.0 and is always present in the JSON, even
     * when setAmount was never called.
     */
    @SerializedName("amount")
    private double  amount;

    @SerializedName("password")
    private String  password;

    /**
     * Gson writes this enum as its constant name, for example REFILL.
     */
    @SerializedName("paymentType")
    private PaymentType paymentType;

    @SerializedName("purchaseItemId")
    private String purchaseItemId;

    @SerializedName("terminal")
    private String  terminal;

    @SerializedName("cvv2")
    private String  cvv2;

    public CreditCardPurchase() { }

    public String getAccountNumber()
    {
        return this.accountNumber;
    }

    public String getTerminal()
    {
        return this.terminal;
    }

    public void setAccountNumber(String value)
    {
        this.accountNumber = value;
    }
    public void setAmount(double value)
    {
        this.amount = value;
    }
    public void setCvv2(String value)
    {
        this.cvv2 = value;
    }
    public void setPassword(String value)
    {
        this.password = value;
    }
    public void setPaymentType(PaymentType value)
    {
        this.paymentType = value;
    }
    public void setPurchaseItemId(String value)
    {
        this.purchaseItemId = value;
    }
    public void setTerminal(String value)
    {
        this.terminal = value;
    }

    @Override
    public CreditCardPurchase fromJson(String jsonString)
    {
        return null;
    }

    @Override
    public String toJson()
    {
        // Gson's default settings leave null String and enum fields out of the output, so keys
        // whose setters were never called are missing, while amount is always written.
        return new Gson().toJson(this);
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getPurchaseItemId() {
        return purchaseItemId;
    }
}
