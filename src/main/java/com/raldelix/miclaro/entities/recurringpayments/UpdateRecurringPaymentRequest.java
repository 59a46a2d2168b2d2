/*
 * Adds an operation name and the current and new account numbers to the create request's fields.
 * The constructor sets the operation to UPDATE, and the inherited toJson writes these fields too.
 */
package com.raldelix.miclaro.entities.recurringpayments;

import com.google.gson.annotations.SerializedName;

public class UpdateRecurringPaymentRequest extends CreateRecurringPaymentRequest {

    /**
     * No getter exists; the value is only read when the object is serialized.
     */
    @SerializedName("operation")
    private String operation;
    @SerializedName("actualAccountNumber")
    private String actualAccountNumber;
    @SerializedName("newAccountNumber")
    private String newAccountNumber;

    public UpdateRecurringPaymentRequest(){
        // Subclass constructors run after this one and may overwrite the value.
        setOperation("UPDATE");
    }

    public String getActualAccountNumber(){
        return this.actualAccountNumber;
    }

    public String getNewAccountNumber(){
        return this.newAccountNumber;
    }

    public void setActualAccountNumber(String actualAccountNumber){
        this.actualAccountNumber = actualAccountNumber;
    }

    public void setNewAccountNumber(String newAccountNumber){
        this.newAccountNumber = newAccountNumber;
    }

    public void setOperation(String operation){
        this.operation = operation;
    }
}
