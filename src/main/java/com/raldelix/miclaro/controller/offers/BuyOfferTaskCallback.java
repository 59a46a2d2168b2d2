/*
 * Receives the offer-details lookup: a successful result map is bound into the confirmation
 * activity, and any error shows a generic processing message dialog.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class BuyOfferTaskCallback implements MapResultCallback {

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BuyOfferConfirmationActivity buyOfferActivity;

    public BuyOfferTaskCallback(BuyOfferConfirmationActivity buyOfferActivity) {
        this.buyOfferActivity = buyOfferActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map<String, String> resultMap) {
        // The cast requires the task to pass a HashMap; any other Map implementation raises
        // ClassCastException.
        BuyOfferConfirmationActivity.bindOfferDetails(buyOfferActivity, (HashMap<String, String>) resultMap);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        // The error response is not inspected, so every failure shows the same message.
        buyOfferActivity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
