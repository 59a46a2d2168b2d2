/*
 * Fills in the free-navigation description once app configurations arrive. The loading dialog is
 * dismissed, the per-unit cost for the subscription's kind is formatted as money and put into the
 * description text, and the switch container is animated into view. On failure the dialog is also
 * dismissed. A 403 response shows the invalid-token dialog; any other error is logged when it
 * carries a message and then shown as a generic processing error.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ActivateFreeNavigationCallback implements AppConfigurationsCallback {
    final ActivateFreeNavigationForPrepaidAndControlActivity activity;
    final String descriptionMessage;

    public ActivateFreeNavigationCallback(ActivateFreeNavigationForPrepaidAndControlActivity activity, String descriptionMessage) {

        this.activity = activity;
        this.descriptionMessage = descriptionMessage;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations configurations) {
        ActivateFreeNavigationForPrepaidAndControlActivity.getCustomLoadingDialog(this.activity).dismissDialog();
        // Prepaid subscriptions use the prepaid cost; every other subscription falls through to
        // the control cost.
        double cost = ActivateFreeNavigationForPrepaidAndControlActivity.getSubscription(this.activity).isPrepaid() ?
                configurations.getValidations().getPrepaidGranelCost() :
                configurations.getValidations().getControlGranelCost();

        StringFormatter formatter = new StringFormatter(ActivateFreeNavigationForPrepaidAndControlActivity.getContext(this.activity));
        formatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        // String.valueOf turns a double such as 5.0 into "5.0", and that raw text is what the
        // formatter receives.
        formatter.setUnFormattedString(String.valueOf(cost));

        // String.replace swaps every "{xx}" occurrence. A description without the placeholder is
        // shown unchanged.
        String message = this.descriptionMessage.replace("{xx}", formatter.format());
        ActivateFreeNavigationForPrepaidAndControlActivity.getDescriptionView(this.activity).setText(message);
        ActivateFreeNavigationForPrepaidAndControlActivity.animateSwitchContainer(this.activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        ActivateFreeNavigationForPrepaidAndControlActivity.getCustomLoadingDialog(this.activity).dismissDialog();
        // An error without a message object skips the log, but the user still sees the generic
        // error dialog.
        if(response.getResponseCode() == 403) SessionInvalidator.showInvalidTokenDialog(this.activity);
        else {
            if (response.getMessageError() != null)
                AppUtils.log(4, AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity.class, "getTransactionsValidationRules", "Unknown error"), response.getMessageError().getMessage());
            this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
