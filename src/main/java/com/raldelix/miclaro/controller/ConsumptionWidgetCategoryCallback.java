package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.CategoryConfigurationCallback;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Callback for {@link ConsumptionWidgetConfigurationActivity} which handles the results of the category configuration request.
 */
public final class ConsumptionWidgetCategoryCallback implements CategoryConfigurationCallback {

    /** The activity that created this callback */
    final ConsumptionWidgetConfigurationActivity consumptionWidgetActivity;

    /**
     * Constructor to set the {@link ConsumptionWidgetConfigurationActivity} as the calling activity
     *
     * @param consumptionWidgetActivity that created this callback
     */
    public ConsumptionWidgetCategoryCallback(ConsumptionWidgetConfigurationActivity consumptionWidgetActivity) {
        this.consumptionWidgetActivity = consumptionWidgetActivity;
    }

    @Override
    public final void onCategoryConfigurationLoaded(CategoryConfiguration categoryConfiguration) {
        // The loaded configuration itself is not used here; it only signals that consumptions can
        // now be loaded.
        consumptionWidgetActivity.loadConsumptions();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        // HTTP 403 shows the invalid-token message. Every other error code gets the generic
        // processing-error message.
        if (errorResponse.getResponseCode() == 403)
            consumptionWidgetActivity.showMessageDialog(R.string.empty_title, R.string.invalid_token_http_403, true);
        else
            consumptionWidgetActivity.showMessageDialog(R.string.empty_title, R.string.error_processing_request, true);
    }

}
