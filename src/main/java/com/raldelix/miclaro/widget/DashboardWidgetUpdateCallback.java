package com.raldelix.miclaro.widget;

import android.content.Context;

import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.WidgetUtils;

import java.util.ArrayList;

/**
 * On success it requests a redraw of every dashboard widget. No loading animation is shown, and on
 * failure widgets keep their last values.
 */
public final class DashboardWidgetUpdateCallback implements ListTaskCallback {

    final DashboardWidgetProvider widgetProvider;
    final Context context;

    public DashboardWidgetUpdateCallback(final DashboardWidgetProvider widgetProvider, final Context context) {
        this.widgetProvider = widgetProvider;
        this.context = context;
    }

    @Override
    public final void onStartLoadingAnimation() {
        /*NO LOADING ANIMATION WILL BE SHOWN*/
    }

    @Override
    public final void onDismissLoadingAnimation() {
        /*NO LOADING ANIMATION WILL BE SHOWN*/
    }

    /**
     * The result list is not read here; only a widget update is requested.
     */
    @Override
    public final void onTaskCompletedSuccessfully(ArrayList result) {
        /*WE NEED TO DO A WIDGET UPDATE*/
        WidgetUtils.updateWidgets(context, DashboardWidgetProvider.class);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse error) {
        /*NOTHING TO BE DONE WE KEEP THE OLD VALUES*/
    }

    @Override
    public final void storeValueInCache(String value) {
        // The raw response is cached under the registered-services key with the default
        // expiration.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, value);
    }

}
