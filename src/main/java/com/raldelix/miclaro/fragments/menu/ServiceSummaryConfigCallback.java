/*
 * Opens the go-payment dialog of a ServiceSummaryDashboardFragment with the given text spec,
 * adding payment messages when the use case succeeds and passing none when it fails.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.customviews.dialogs.DialogTextSpec;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class ServiceSummaryConfigCallback implements UseCaseExecuteCallback {
    final ServiceSummaryDashboardFragment fragment;
    final DialogTextSpec config;

    public ServiceSummaryConfigCallback(ServiceSummaryDashboardFragment fragment, DialogTextSpec config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorTypes) {
        ServiceSummaryDashboardFragment.showGoPaymentDialog(fragment, config, null);
    }

    @Override
    public void onSuccess(Object parameters) {
        // Unchecked cast: the success value must be a Map of String to String, and a map holding
        // other types fails only when its entries are read.
        Map<String, String> messagesPayment = (Map<String, String>) parameters;
        ServiceSummaryDashboardFragment.showGoPaymentDialog(fragment, config, messagesPayment);
    }
}
