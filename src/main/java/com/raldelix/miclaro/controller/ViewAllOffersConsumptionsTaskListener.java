/*
 * Receives the summarized offer data for the view-all offers screen and fills its list, closing
 * the loading dialog on both the success and the error path.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.summarizedpackages.SumOfferData;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ViewAllOffersConsumptionsTaskListener implements ValueTaskCallback {

    final ViewAllOffersConsumptionsActivity activity;
    final LoadingDialog loadingDialog;

    public ViewAllOffersConsumptionsTaskListener(ViewAllOffersConsumptionsActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object value, String screenClassName) {
        // The value must be a SumOfferData; the cast throws ClassCastException otherwise.
        SumOfferData sumOfferData = (SumOfferData) value;
        int defaultIndex = ViewAllOffersConsumptionsActivity.DEFAULT_INDEX;
        // Here the offers are filled before the dialog closes, while the error path closes it
        // first.
        activity.populateOffers(sumOfferData);
        loadingDialog.dismissDialog();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        loadingDialog.dismissDialog();
        int defaultIndex = ViewAllOffersConsumptionsActivity.DEFAULT_INDEX;
        // On error populateOffers receives null, so it has to cope with a missing data object.
        activity.populateOffers(null);
    }
}
