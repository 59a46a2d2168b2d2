/*
 * Gson-mapped holder whose JSON key "creditCard" fills a list of CreditCard; both accessors
 * synchronize on the instance and return or store the list reference directly.
 */
package com.raldelix.miclaro.entities.payments.creditcard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerCreditCard
{
    @SerializedName(value = "creditCard")
    private ArrayList<CreditCard> creditCards;

    public synchronized ArrayList<CreditCard> getCreditCards()
    {
        return creditCards;
    }

    public synchronized void setCreditCards(ArrayList<CreditCard> creditCards)
    {
        this.creditCards = creditCards;
    }
}
