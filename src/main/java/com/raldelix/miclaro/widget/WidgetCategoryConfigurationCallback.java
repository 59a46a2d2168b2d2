/*
 * Receives the outcome of a category-configuration load started by CategoryLoadCallback. A loaded
 * configuration triggers a rebuild of every consumption widget, and errors are ignored.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;

import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.WidgetUtils;

public final class WidgetCategoryConfigurationCallback implements com.raldelix.miclaro.asynctask.CategoryConfigurationCallback {


    final Context context;
    final ConsumptionWidgetProvider widgetProvider;

    public WidgetCategoryConfigurationCallback(ConsumptionWidgetProvider widgetProvider, Context context) {
        this.widgetProvider = widgetProvider;
        this.context = context;
    }


    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {}

    @Override
    public final void onCategoryConfigurationLoaded(CategoryConfiguration categoryConfiguration) {
        // The loaded configuration itself is not used here. Only the update of all consumption
        // widgets is triggered.
        WidgetUtils.updateAllWidgets(context, ConsumptionWidgetProvider.class);
    }

}
