/*
 * Update request whose operation is switched to DELETE.
 */
package com.raldelix.miclaro.entities.recurringpayments;

import com.google.gson.annotations.SerializedName;

public class DeleteRecurringPaymentRequest extends UpdateRecurringPaymentRequest {

    @SerializedName("oparation")
    private String operation;

    public DeleteRecurringPaymentRequest(){
        // Runs after the parent constructor has set UPDATE, so DELETE replaces it in the parent's
        // operation field.
        setOperation("DELETE");
    }
}
