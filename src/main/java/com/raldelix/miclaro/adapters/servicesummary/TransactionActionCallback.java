/*
 * Single-method callback: implementers receive a View together with the TransactionInfo of the
 * transaction action.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;

import com.raldelix.miclaro.entities.transaction.TransactionInfo;

public interface TransactionActionCallback
{
    void onTransactionAction(View v, TransactionInfo transactionInfo);
}
