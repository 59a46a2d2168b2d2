/*
 * Receives the result of a registered-subscriptions fetch made for the consumption widget. The
 * serialized response is cached under the registered-services key, which the dashboard widget also
 * reads, and success rebuilds every consumption widget. Errors and loading animations are ignored,
 * so a failed fetch leaves the widgets as they are.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;

import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;

import java.util.ArrayList;

public final class SubscriptionsLoadCallback implements ListTaskCallback {


    final Context context;
    final ConsumptionWidgetProvider widgetProvider;

    public SubscriptionsLoadCallback(ConsumptionWidgetProvider widgetProvider, Context context) {
        this.widgetProvider = widgetProvider;
        this.context = context;
    }


    @Override
    public final void storeValueInCache(String serializedData) {
        // The cached entry uses the default expiration, so later widget updates can read it
        // without another fetch.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, serializedData);
    }

    @Override
    public final void onStartLoadingAnimation() {}

    @Override
    public final void onDismissLoadingAnimation() {}

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {}

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList parsedArray) {
        // The parsed list is not used. The widgets rebuild from the cache written above.
        WidgetUtils.updateAllWidgets(context, ConsumptionWidgetProvider.class);
    }

}
