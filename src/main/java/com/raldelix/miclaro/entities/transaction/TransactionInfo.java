/*
 * Carries a transaction type, an optional sub-type and the data plan for a turbo-charger
 * transaction, stored with plain setters and getters. It uses Java serialization so it can be put
 * into Intents or Bundles.
 */
package com.raldelix.miclaro.entities.transaction;

import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.types.TransactionType;

import java.io.Serializable;

/**
 * Java serialization writes every field, so TransactionType and DataRatingPlan must themselves be
 * serializable. If either one is not and its field is non-null, serialization throws
 * NotSerializableException.
 */
public class TransactionInfo implements Serializable
{
    private TransactionType                 subTransaction;
    private TransactionType                 transaction;
    private DataRatingPlan                  turboChargerTransactionData;

    public TransactionInfo() { }

    public TransactionType getSubTransaction()
    {
        return this.subTransaction;
    }

    public TransactionType getTransaction()
    {
        return this.transaction;
    }

    public DataRatingPlan getTurboChargerTransactionData()
    {
        return this.turboChargerTransactionData;
    }

    public void setSubTransaction(final TransactionType value)
    {
        this.subTransaction = value;
    }

    public void setTransaction(final TransactionType value)
    {
        this.transaction = value;
    }

    public void setTurboChargerTransactionData(final DataRatingPlan value)
    {
        this.turboChargerTransactionData = value;
    }
}
