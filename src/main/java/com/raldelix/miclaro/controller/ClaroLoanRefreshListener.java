package com.raldelix.miclaro.controller;

import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the available loans on pull to refresh, unless a load is already running.
 */
public final class ClaroLoanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ClaroLoan loan;

    public ClaroLoanRefreshListener(ClaroLoan claroLoan){
        loan = claroLoan;
    }

    @Override
    public void onRefresh() {
        // A second load is not started while one is still running; pending or finished tasks allow
        // a reload.
        if(ClaroLoan.getAvailableClaroLoansTask(loan).getStatus() != AsyncTask.Status.RUNNING)
            loan.loadAvailableLoans();
    }

}
