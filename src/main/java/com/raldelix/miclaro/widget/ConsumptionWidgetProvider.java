/*
 * Draws a home-screen widget with usage data for the subscription each widget is bound to, and
 * handles widget lifecycle broadcasts. onReceive routes update actions to onUpdate, which either
 * marks every widget as signed out or calls updateWidget for each id. updateWidget reads the
 * cached registered services, checks that the widget belongs to the signed-in user, finds its
 * bound subscription and draws it from cached balance and category data. When that data is missing
 * it starts loaders with callbacks. onEnabled schedules a repeating alarm to the updater receiver
 * and onDisabled cancels it, so both must build the same PendingIntent.
 */
package com.raldelix.miclaro.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.navigation.o_2;

import com.raldelix.miclaro.utilities.AppUtils;
import app.util.HashCombiner;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.asynctask.SubscriptionBalanceLoader;
import com.raldelix.miclaro.broadcastreceivers.ConsumptionWidgetUpdaterBroadcastReceiver;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.PlanBuilder;
import com.raldelix.miclaro.utilities.PendingIntentFlags;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import cache.ServiceNumberCache;
import securepreferences.EncryptedPreferences;

import java.util.ArrayList;

public class ConsumptionWidgetProvider extends AppWidgetProvider {
    public static final int DEFAULT_INDEX = 0;
    private final int INVALID_SUBSCRIPTION_ID;
    /**
     * Replaced on every updateWidget call that finds cached services, so it holds only the list
     * parsed by the latest call.
     */
    private ArrayList<Subscriptions> subscriptionsList;

    public ConsumptionWidgetProvider() {
        this.INVALID_SUBSCRIPTION_ID = -1;
        this.subscriptionsList = null;
    }

    /**
     * Puts a message in the nickname text and hides all three consumption rows (8 is View.GONE).
     * Used for every state where no usage can be drawn.
     */
    public static void showMessage(Context context, RemoteViews remoteViews, int messageResId) {
        remoteViews.setTextViewText(R.id.nickname, context.getString(messageResId));
        remoteViews.setViewVisibility(R.id.consumption_1_container, 8);
        remoteViews.setViewVisibility(R.id.consumption_2_container, 8);
        remoteViews.setViewVisibility(R.id.consumption_3_container, 8);
    }

    public final void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, Bundle bundle) {
        // An empty cache starts a registered-subscriptions request with a callback that holds this
        // provider and context. The method then returns without pushing any views.
        String cached = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
        if (TextUtils.isEmpty(cached)) {
            SubscriptionsLoadCallback subscriptionsLoadCallback = new SubscriptionsLoadCallback(this, context);
            new GetUserSubscriptionsController(context, GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED, false, true, subscriptionsLoadCallback);
            return;
        }
        this.subscriptionsList = Subscriptions.fromJson(context, cached);
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.consumption_widget_layout);
        // Reads the user id saved for this widget id from encrypted preferences, using the salt
        // shared by all widget keys.
        String storedUserId = AppUtils.readEncryptedPref("com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_", "com.raldelix.miclaro.USER_ID_FOR_CONSUMPTION_WIDGET_ID_" + appWidgetId, context.getString(R.string.wg_salt), context);
        // A missing stored id, or one that belongs to a different customer, shows the
        // different-session message instead of another user's data.
        if (storedUserId != null && storedUserId.equals(UserData.getInstance(context).getCustomer().getUserId())) {
            if (this.subscriptionsList.size() > 0) {
                // Bound service ids live in a per-user preferences file, so a widget's binding is
                // looked up only under the signed-in user's id.
                String serviceId = new EncryptedPreferences(context, "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_" + UserData.getInstance(context).getCustomer().getUserId(), context.getString(R.string.wg_salt)).getString(HashCombiner.buildKey(appWidgetId, "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_"));
                // index of the first subscription bound to this widget, -1 if none
                int subscriptionIndex = -1;
                // A null or empty bound id skips the search and leaves the index at -1, which
                // shows the service-removed message. Otherwise the first subscription whose
                // service id matches wins.
                if (serviceId != null && !serviceId.equals("")) {
                    for (int position = DEFAULT_INDEX; position < this.subscriptionsList.size(); position++) {
                        if (this.subscriptionsList.get(position).getServiceId().equals(serviceId)) {
                            subscriptionIndex = position;
                            break;
                        }
                    }
                }
                if (subscriptionIndex != -1) {
                    final Subscriptions subscriptions = this.subscriptionsList.get(subscriptionIndex);
                    // A null entry leaves remoteViews untouched, and the unchanged layout is still
                    // pushed at the end.
                    if (subscriptions != null) {
                        final AccountBalance accountBalance = ServiceNumberCache.getBalance(subscriptions.getServiceNumber());
                        String cachedCategory = CacheFacade.getCached(subscriptions.getServiceCategory());
                        // Drawing needs both the cached balance for the service number and the
                        // category configuration cached under the service category key. If either
                        // is missing, the widget shows the updating text and a balance load starts
                        // with a callback for this subscription.
                        if (accountBalance == null || TextUtils.isEmpty(cachedCategory)) {
                            remoteViews.setTextViewText(R.id.nickname, context.getString(R.string.updating));
                            CategoryLoadCallback balanceLoadCallback = new CategoryLoadCallback(this, context, subscriptions);
                            new SubscriptionBalanceLoader(context, subscriptions.getServiceId(), subscriptions.getServiceNumber(), balanceLoadCallback);
                        } else {
                            // widget width in launcher cells
                            int widthCells = 0;
                            // Converts the minimum width in dp to cells by adding 30 and dividing
                            // by 70. A minimum width of 250 gives 280 / 70 = 4 cells, and 110
                            // gives 140 / 70 = 2. With no options bundle the width stays 0.
                            if (bundle != null) {
                                double ceil = Math.ceil(bundle.getInt("appWidgetMinWidth") + 30.0d);
                                double cellWidth = 70.0d;
                                widthCells = (int) (ceil / cellWidth);
                            }
                            // Parses the category JSON into a CategoryConfiguration and combines
                            // it with the balance into a Plan, which the helper lays out for the
                            // computed width.
                            Plan createPlan = PlanBuilder.createPlan(context, accountBalance, o_2.fromJson(CategoryConfiguration.class, cachedCategory));
                            new ConsumptionWidgetViewHelper(context).configureRemoteView(remoteViews, widthCells, createPlan, subscriptions);
                        }
                    }
                } else {
                    showMessage(context, remoteViews, R.string.service_removed);
                }
            } else {
                showMessage(context, remoteViews, R.string.service_removed);
            }
        } else {
            showMessage(context, remoteViews, R.string.different_user_session);
        }
        // Reached on every path except the empty-cache early return, including the updating and
        // message states.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle bundle) {
        // An options change redraws the widget only while an access token exists; the superclass
        // call runs either way.
        if (!StringUtils.isEmpty(Tokens.getAccessToken(context))) {
            updateWidget(context, appWidgetManager, appWidgetId, bundle);
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, bundle);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Removes the stored subscription bindings for the deleted ids from the current user's
        // preferences file.
        WidgetUtils.deleteSharedPreferencesForWidgets2(context, appWidgetIds, UserData.getInstance(context).getCustomer().getUserId(), "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_");
        // Only the first id's user entry is written, so appWidgetIds must hold at least one
        // element.
        AppUtils.storeEncryptedString("com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_", "com.raldelix.miclaro.USER_ID_FOR_CONSUMPTION_WIDGET_ID_" + appWidgetIds[0], context.getString(R.string.wg_salt), context);
        super.onDeleted(context, appWidgetIds);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDisabled(Context context) {
        Intent intent = new Intent(context, ConsumptionWidgetUpdaterBroadcastReceiver.class);
        // The intent, request code 0 and flags match those in onEnabled, so this PendingIntent
        // refers to the scheduled alarm and cancel removes it.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.getFlags(0));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        // Writes the shared update-period key that onEnabled reads when a widget is enabled again.
        AppUtils.storeEncryptedString("com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_", "com.raldelix.miclaro.UPDATE_PERIOD_FOR_CONSUMPTION_WIDGETS", context.getString(R.string.wg_salt), context);
        super.onDisabled(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onEnabled(Context context) {
        String readEncryptedPref = AppUtils.readEncryptedPref("com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_", "com.raldelix.miclaro.UPDATE_PERIOD_FOR_CONSUMPTION_WIDGETS", context.getString(R.string.wg_salt), context);
        if (readEncryptedPref != null) {
            // The stored period must be numeric, or NumberFormatException is thrown. Type 1 is
            // AlarmManager.RTC; the first trigger is one period from now, and the same period is
            // the repeat interval.
            int parseInt = Integer.parseInt(readEncryptedPref);
            Intent intent = new Intent(context, ConsumptionWidgetUpdaterBroadcastReceiver.class);
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.getFlags(0));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (alarmManager != null) {
                alarmManager.setInexactRepeating(1, System.currentTimeMillis() + parseInt, parseInt, broadcast);
            }
        }
        super.onEnabled(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // A null or empty action is ignored entirely.
        if (!TextUtils.isEmpty(action)) {
            action.getClass();
            switch (action) {
                case "com.raldelix.miclaro.WIDGET_ACTION_UPDATE":
                case "com.raldelix.miclaro.WIDGET_ACTION_REFRESH_ALL":
                case "android.appwidget.action.APPWIDGET_UPDATE":
                    // Update actions reach onUpdate only when the extras hold a non-empty
                    // appWidgetIds array; otherwise they are dropped.
                    if (intent.getExtras() != null) {
                        int[] intArray = intent.getExtras().getIntArray("appWidgetIds");
                        if (intArray != null && intArray.length > 0) {
                            onUpdate(context, instance, intArray);
                            return;
                        }
                        return;
                    }
                    return;
                case "android.appwidget.action.APPWIDGET_DELETED":
                    // A missing id defaults to 0. The deletion is registered whether or not a user
                    // is signed in, but onDeleted runs its preference cleanup only when an access
                    // token exists.
                    int intExtra = intent.getIntExtra("appWidgetId", DEFAULT_INDEX);
                    WidgetRegistrar.registerWidgetDeleted2(context, intExtra, WidgetType.CONSUMPTION_WIDGET);
                    if (!StringUtils.isEmpty(Tokens.getAccessToken(context))) {
                        onDeleted(context, new int[]{intExtra});
                        return;
                    }
                    return;
                case "android.appwidget.action.APPWIDGET_DISABLED":
                    onDisabled(context);
                    return;
                case "android.appwidget.action.APPWIDGET_ENABLED":
                case "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS":
                    // These two actions go to the superclass, which dispatches them to onEnabled
                    // and onAppWidgetOptionsChanged.
                    super.onReceive(context, intent);
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Without an access token, one shared signed-out layout is pushed to all ids at once and
        // no per-widget lookup runs.
        if (StringUtils.isEmpty(Tokens.getAccessToken(context))) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.consumption_widget_layout);
            remoteViews.setTextViewText(R.id.nickname, context.getString(R.string.no_user_session));
            remoteViews.setViewVisibility(R.id.consumption_1_container, 8);
            remoteViews.setViewVisibility(R.id.consumption_2_container, 8);
            remoteViews.setViewVisibility(R.id.consumption_3_container, 8);
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        } else {
            for (int appWidgetId : appWidgetIds) {
                // Each widget is drawn with its own options bundle, so updateWidget can size it in
                // cells.
                updateWidget(context, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId));
            }
        }
        // Widgets are registered as added on both branches, signed in or not.
        WidgetRegistrar.registerWidgetsAdded(context, appWidgetIds, WidgetType.CONSUMPTION_WIDGET);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
