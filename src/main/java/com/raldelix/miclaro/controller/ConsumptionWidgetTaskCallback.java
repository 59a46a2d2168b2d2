/*
 * Handles a task run from the widget configuration screen. A cancelled task makes the activity
 * load consumptions again, and an error shows a message dialog.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ConsumptionWidgetTaskCallback implements TaskCallback
{
    final ConsumptionWidgetConfigurationActivity activity;

    public ConsumptionWidgetTaskCallback(final ConsumptionWidgetConfigurationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskCancelled()
    {
        activity.loadConsumptions();
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        // Same mapping as the data callback: 403 shows the invalid-token text and any other code
        // shows the generic error.
        if(apiResponse.getResponseCode() == 403){
            activity.showMessageDialog(R.string.empty_title, R.string.invalid_token_http_403, true);
        }
        else {
            activity.showMessageDialog(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
