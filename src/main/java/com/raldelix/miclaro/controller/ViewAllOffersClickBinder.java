/*
 * Gives each transaction row on the all-offers screen a click listener built from the activity,
 * that row's transaction info and marker 2.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.adapters.servicesummary.TransactionActionCallback;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;

import d4.g_2;

public final class ViewAllOffersClickBinder implements TransactionActionCallback, g_2
{
    public final ViewAllOffersConsumptionsActivity activity;

    public ViewAllOffersClickBinder(final ViewAllOffersConsumptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTransactionAction(final View transactionLayout, final TransactionInfo transactionInfo)
    {
        // A new listener is created on each call, so each row keeps its own transaction info.
        transactionLayout.setOnClickListener(new ActivatePrepaidRoamingClickListener(this.activity, transactionInfo, 2));
    }
}
