/*
 * Request body for creating a recurring payment: phone number, password, account number, terminal
 * and payment day. toJson serializes the runtime object with Gson, so fields added by subclasses
 * are written as well.
 */
package com.raldelix.miclaro.entities.recurringpayments;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CreateRecurringPaymentRequest implements EntityBaseInterface<CreateRecurringPaymentRequest> {

    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("password")
    private String password;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("terminal")
    private String terminal;
    /**
     * Sent under the JSON key day, not paymentDay.
     */
    @SerializedName("day")
    private            int paymentDay;

    public CreateRecurringPaymentRequest (){}

    @Override
    public CreateRecurringPaymentRequest fromJson(String json){
        return null;
    }

    public String getAccountNumber(){
        return accountNumber;
    }

    public String getMsisdn(){
        return msisdn;
    }

    public String getPassword(){
        return password;
    }

    public int getPaymentDay(){
        return paymentDay;
    }

    public String getTerminal(){
        return terminal;
    }

    public void setAccountNumber(String accountNumber){
        this.accountNumber = accountNumber;
    }

    public void setMsisdn(String msisdn){
        this.msisdn = msisdn;
    }

    public void setPassword(String password){
        this.password = password;
    }

    public void setPaymentDay(int paymentDay){
        this.paymentDay = paymentDay;
    }

    public void setTerminal(String terminal){
        this.terminal = terminal;
    }

    /**
     * Builds a new Gson on each call. The plain Gson leaves out null fields, and the int day is
     * always written, as 0 when it was never set.
     */
    @Override
    public String toJson(){
        return new Gson().toJson(this);
    }
}
