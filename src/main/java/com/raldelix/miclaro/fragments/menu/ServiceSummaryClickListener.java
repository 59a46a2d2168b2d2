/*
 * Handles taps on the service summary dashboard, choosing what to do from the action code fixed at
 * construction. Codes 0 and 1 treat data as an AlertDialog, dismiss it, and then open bill payment
 * or the Cambiazo web view. Any other code treats data as a TransactionInfo and hands it to the
 * fragment.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.AlertDialog;
import android.view.View;

import com.raldelix.miclaro.entities.transaction.TransactionInfo;

public final class ServiceSummaryClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceSummaryDashboardFragment fragment;
    public final Object data;

    public ServiceSummaryClickListener(ServiceSummaryDashboardFragment fragment, Object data, int action) {
        this.action = action;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                ((AlertDialog) data).dismiss();
                fragment.openBillPayment();
                break;
            }
            case 1: {
                ((AlertDialog) data).dismiss();
                fragment.openCambiazoWebView();
                break;
            }
            // Any code other than 0 or 1, for example 2, lands here. Data must then be a
            // TransactionInfo, or the cast throws ClassCastException.
            default: {
                ServiceSummaryDashboardFragment.handleTransactionInfo(fragment, (TransactionInfo) data);
                break;
            }
        }
    }
}
