/*
 * Handles the outcome of a category-loading task for one subscription on the consumption widget.
 * An error is ignored. Cancellation starts a category-configuration load for the same
 * subscription's service category.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;

import com.raldelix.miclaro.asynctask.TaskCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

public final class CategoryLoadCallback implements TaskCallback {


    final Context context;
    final Subscriptions subscription;
    final ConsumptionWidgetProvider widgetProvider;

    public CategoryLoadCallback(ConsumptionWidgetProvider widgetProvider, Context context, Subscriptions subscription) {
        this.widgetProvider = widgetProvider;
        this.context = context;
        this.subscription = subscription;
    }


    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {}

    @Override
    public final void onTaskCancelled() {
        // The subscription's service category is sent to a new TaskLauncher, and a
        // WidgetCategoryConfigurationCallback is wired to it to refresh every consumption widget.
        String category = subscription.getServiceCategory();
        new TaskLauncher(context, category, new WidgetCategoryConfigurationCallback(widgetProvider, context));
    }

}
