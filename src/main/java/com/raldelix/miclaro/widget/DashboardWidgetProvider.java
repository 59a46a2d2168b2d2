/*
 * Drives the dashboard home-screen widget by turning broadcasts into RemoteViews updates. Each
 * widget's list comes from DashboardWidgetRemoteViewsService, and its buttons hold PendingIntents
 * that broadcast back to this provider. onReceive maps custom actions to list reloads, item taps,
 * previous/next navigation and full rebuilds, and passes the standard enable and update actions to
 * the base class, which calls onUpdate. onUpdate builds one of three layouts: logged out, cached
 * subscriptions, or an empty cached list. On a cache miss it starts a fetch instead. Navigation
 * works through instance fields: onReceive sets intentAction and widgetItemToDisplay before
 * onUpdate reads them on the same instance.
 */
package com.raldelix.miclaro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.navigation.o_2;

import app.util.HashCombiner;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity;
import com.raldelix.miclaro.controller.UnRegisteredServicesActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.utilities.PendingIntentFlags;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import securepreferences.EncryptedPreferences;

public class DashboardWidgetProvider extends AppWidgetProvider {

    /**
     * The action carries the creation time of this instance. Intent equality compares the action
     * but not the extras, so adapter intents built by different provider instances never compare
     * equal.
     */
    private final String WIDGET_ACTION_UNIQUE_IDENTIFIER = "com.raldelix.UNIQUE_IDENTIFIER_" + System.currentTimeMillis();
    /**
     * Set in onDeleted and in the cached-subscriptions path of onUpdate. It names the per-user
     * preferences file that holds each widget's chosen service.
     */
    private String userId;

    /**
     * Parsed from the cached registered-services JSON in onUpdate. Indexes into this list are the
     * item positions the widget shows.
     */
    private ArrayList<Subscriptions> subscriptionsList;

    /**
     * Written on every broadcast. onUpdate checks it to tell a previous/next request apart from
     * any other rebuild.
     */
    private String intentAction;
    /**
     * Zero-based index into subscriptionsList. onReceive sets it from the navigation extra,
     * onUpdate clamps or recomputes it, and onUpdate then uses it to derive the previous and next
     * positions.
     */
    private int widgetItemToDisplay;


    /**
     * Launches the Menu Activity and, in case the user isn't a LITE one, the service summary
     * dashboard, passing them the Transaction Type.
     */
    public static void launchTransactionActivities(Context context, Intent initialIntent, TransactionType transactionType) {
        Bundle extras = initialIntent.getExtras();
        if (transactionType != null && extras != null) {
            // The transaction type is written into the extras that both started activities
            // receive, so the activities on the stack see it.
            extras.putString("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType.toString());
        }

        // The list is started as one back stack in order: the menu at the bottom and the service
        // summary, when added, on top. Pressing back from the summary returns to the menu.
        ArrayList<Intent> intentList = new ArrayList<>();

        if (extras != null) {
            Intent menuIntent = buildMenuIntent(context).putExtras(extras);
            intentList.add(menuIntent);
        }

        // Lite users get only the menu activity.
        if (!UserData.getInstance(context).getCustomer().isLiteUser()) {
            Intent serviceSummaryIntent = new Intent(context, ServiceSummaryDashboardActivity.class);
            serviceSummaryIntent.putExtras(extras);
            intentList.add(serviceSummaryIntent);
        }

        Intent[] intents = intentList.toArray(new Intent[0]);

        context.startActivities(intents);
    }

    public static Intent buildMenuIntent(Context context) {
        Intent menuIntent = new Intent(context, MenuActivity.class);
        // NEW_TASK lets the launch start from a non-activity context such as this receiver.
        // CLEAR_TASK empties any existing task so the menu becomes its root.
        menuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same widget-action key is also set on the add-service extras built in onUpdate.
        menuIntent.putExtra("com.raldelix.miclaro.WIDGET_ACTION", true);
        return menuIntent;
    }

    // -----------------------------------------------------------------------------------
    // App Widget
    // -----------------------------------------------------------------------------------


    /**
     * When a widget is removed from the widget host by the user.
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Uses the same prefix that onUpdate combines with each widget id to read the stored
        // service id, so the entries targeted are the ones onUpdate would read for these widgets.
        userId = o_2.getUserId(context);
        String identifierPrefix = "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_";
        WidgetUtils.deleteSharedPreferencesForWidgets2(context, appWidgetIds, userId, identifierPrefix);
    }



    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kept in a field rather than a local because onUpdate, called later in this same method,
        // branches on it.
        intentAction = intent.getAction();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        switch (intentAction) {
            case "com.raldelix.miclaro.WIDGET_ACTION_REFRESH":
                // Only the list adapter of this one widget reloads its data. The layout and button
                // intents stay as they were.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                appWidgetManager.notifyAppWidgetViewDataChanged(new int[]{appWidgetId}, R.id.service_summary_list);
                return;
            case "com.raldelix.miclaro.WIDGET_ACTION_REFRESH_ALL":
                int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                appWidgetManager.notifyAppWidgetViewDataChanged(allWidgetIds, R.id.service_summary_list);
                return;
            case "com.raldelix.miclaro.WIDGET_ACTION_HANDLE_ITEM_SELECTION":
                // Item taps arrive through the template PendingIntent set in onUpdate, with each
                // item's fill-in extras merged in. The extras decide between a toast, a launch
                // with a transaction type, or a plain launch.
                if (intent.hasExtra("com.raldelix.miclaro.WIDGET_EXTRA_SHOW_TOAST_NOTIFICATION")) {
                    String message = intent.getStringExtra("com.raldelix.miclaro.WIDGET_EXTRA_TOAST_MESSAGE");
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
                else if (intent.hasExtra("com.raldelix.miclaro.TRANSACTION_TYPE")) {
                    String serializedTransactionType = intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE");
                    // valueOf throws IllegalArgumentException when the string matches no constant
                    // name.
                    TransactionType transactionType = TransactionType.valueOf(serializedTransactionType);
                    launchTransactionActivities(context, intent, transactionType);
                }
                else {
                    launchTransactionActivities(context, intent, null);
                }
                return;
            case "com.raldelix.miclaro.WIDGET_ACTION_PREVIOUS_ITEM":
            case "com.raldelix.miclaro.WIDGET_ACTION_NEXT_ITEM":
                // The previous/next intents built in onUpdate set this to false at the edge of the
                // list, so a tap there rebuilds nothing. For example, if item 0 is shown and the
                // user taps previous, the flag is false and onUpdate is skipped.
                boolean isPerformClick = intent.getBooleanExtra("com.raldelix.miclaro.WIDGET_EXTRA_CURRENT_ITEM", false);
                // This must be stored before onUpdate runs, because onUpdate reads the field
                // instead of the intent.
                widgetItemToDisplay = intent.getIntExtra("com.raldelix.miclaro.WIDGET_EXTRA_ITEM_POSITION", 0);
                if (isPerformClick) {
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    onUpdate(context, appWidgetManager, new int[]{appWidgetId});
                }
                return;
            case "com.raldelix.miclaro.WIDGET_ACTION_UPDATE":
                // Rebuilds every widget listed in the intent, using the stored selection for each.
                allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                onUpdate(context, appWidgetManager, allWidgetIds);
                return;
            case AppWidgetManager.ACTION_APPWIDGET_ENABLED:
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                // The base class dispatches these actions. The update action ends in onUpdate
                // below, where intentAction is not a navigation action, so the positions are
                // restored from preferences.
                super.onReceive(context, intent);
                return;
            case AppWidgetManager.ACTION_APPWIDGET_DELETED:
                // Deletion is handled here instead of being passed to super. The base class's
                // dispatch to onDeleted therefore never runs on this path, and onDeleted is called
                // directly below.
                int deletedWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                WidgetType widgetType = WidgetType.DASHBOARD_WIDGET;
                WidgetRegistrar.registerWidgetDeleted2(context, deletedWidgetId, widgetType);
                String accessToken = Tokens.getAccessToken(context);
                // The widget's stored preferences are only cleared while a user is logged in.
                if (!StringUtils.isNullOrEmpty(accessToken)) {
                    onDeleted(context, new int[]{deletedWidgetId});
                }
        }
    }



    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        boolean isLiteUser = UserData.getInstance(context).getCustomer().isLiteUser();

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        // Until the adapter supplies items, the empty view shows the "updating" text.
        remoteViews.setEmptyView(R.id.service_summary_list, R.id.empty_view);
        remoteViews.setTextViewText(R.id.empty_view, context.getString(R.string.updating));
        // Lite users never see the add, previous or next buttons. Refresh stays visible in every
        // logged-in layout except the empty-list one.
        remoteViews.setViewVisibility(R.id.new_item, isLiteUser ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.previous_item, isLiteUser ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.refresh_item, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.next_item, isLiteUser ? View.GONE : View.VISIBLE);

        // The title bar opens the launcher entry of LoginActivity in every layout.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.setAction(Intent.ACTION_MAIN);
        loginIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        int rc = 0;
        int requestCode = PendingIntent.FLAG_UPDATE_CURRENT;
        int flags = PendingIntentFlags.withImmutableFlag(requestCode);

        remoteViews.setOnClickPendingIntent(R.id.title_bar, PendingIntent.getActivity(context, rc, loginIntent, flags));

        String accessToken = Tokens.getAccessToken(context);
        // Logged out: every button is hidden and tapping the empty view opens LoginActivity in a
        // fresh task. One adapter intent carrying all the ids updates every widget at once, then
        // the method returns early after the same registration and super calls as the other paths.
        if (StringUtils.isNullOrEmpty(accessToken)) {
            remoteViews.setTextViewText(R.id.empty_view, context.getString(R.string.login));
            remoteViews.setViewVisibility(R.id.new_item, View.GONE);
            remoteViews.setViewVisibility(R.id.previous_item, View.GONE);
            remoteViews.setViewVisibility(R.id.refresh_item, View.GONE);
            remoteViews.setViewVisibility(R.id.next_item, View.GONE);
            Intent intentToLoginActivity = new Intent(context, LoginActivity.class);
            intentToLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            requestCode = PendingIntent.FLAG_UPDATE_CURRENT;
            flags = PendingIntentFlags.withImmutableFlag(requestCode);

            remoteViews.setOnClickPendingIntent(R.id.empty_view, PendingIntent.getActivity(context, 0, intentToLoginActivity, flags));


            Intent intentToRemoteViewsService = new Intent(context, DashboardWidgetRemoteViewsService.class);
            intentToRemoteViewsService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            intentToRemoteViewsService.setAction(WIDGET_ACTION_UNIQUE_IDENTIFIER);

            remoteViews.setRemoteAdapter(R.id.service_summary_list, intentToRemoteViewsService);

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            WidgetRegistrar.registerWidgetsAdded(context, appWidgetIds, WidgetType.DASHBOARD_WIDGET);
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            return;
        }

        // Registered services come only from the cache here. On a miss,
        // GetUserSubscriptionsController is started with a DashboardWidgetUpdateCallback, and this
        // call leaves the widget views untouched.
        String servicesFromCache = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
        if (TextUtils.isEmpty(servicesFromCache)) {
            DashboardWidgetUpdateCallback callback = new DashboardWidgetUpdateCallback(this, context);
            new GetUserSubscriptionsController(context, GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED, false, true, callback);
        }
        else {
            subscriptionsList = Subscriptions.fromJson(context, servicesFromCache);

            if (subscriptionsList.size() > 0) {
                userId = o_2.getUserId(context);
                // remoteViews is shared across iterations. Each pass overwrites the adapter and
                // click intents before that widget's updateAppWidget, so each widget gets its own.
                for (int appWidgetId : appWidgetIds) {
                    // Intent to reach DashboardWidgetRemoteViewsService, which supplies
                    // the items of the service summary list.
                    Intent widgetServiceIntent = new Intent(context, DashboardWidgetRemoteViewsService.class);
                    widgetServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    widgetServiceIntent.setAction(WIDGET_ACTION_UNIQUE_IDENTIFIER);

                    int positionToDisplay;
                    if ("com.raldelix.miclaro.WIDGET_ACTION_NEXT_ITEM".equals(intentAction) || "com.raldelix.miclaro.WIDGET_ACTION_PREVIOUS_ITEM".equals(intentAction)) {
                        // A navigation request is clamped to the last index. For example, with 3
                        // subscriptions and a requested position of 5, min(5, 2) gives 2.
                        positionToDisplay = Math.min(widgetItemToDisplay, subscriptionsList.size() - 1);
                        widgetItemToDisplay = positionToDisplay;
                    }
                    else {
                        // Outside navigation, the position is restored from the service id saved
                        // for this widget in the user's encrypted preferences, read with the salt
                        // from resources.
                        String preferencesKey = "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_" + userId;
                        String preferenceIdentifier = HashCombiner.combine(appWidgetId, "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_");

                        String salt = context.getString(R.string.wg_salt);
                        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, preferencesKey, salt);
                        String serviceId = encryptedPreferences.getString(preferenceIdentifier);

                        boolean found = false;
                        positionToDisplay = 0;
                        // The counter advances until the matching service id is found. For
                        // example, a stored id equal to the third subscription's id stops the loop
                        // at positionToDisplay 2.
                        if (serviceId != null && !serviceId.equals("")) {
                            for (Subscriptions subscriptions : subscriptionsList) {
                                if (subscriptions.getServiceId().equals(serviceId)) {
                                    found = true;
                                    break;
                                }
                                ++positionToDisplay;
                            }
                        }

                        // When nothing matches, the counter has run to the list size. Resetting it
                        // to 0 keeps get(positionToDisplay) below within range.
                        if (!found) {
                            positionToDisplay = 0;
                        }
                        // Update the Widget Item to Display attribute
                        widgetItemToDisplay = positionToDisplay;
                    }

                    widgetServiceIntent.putExtra("com.raldelix.miclaro.WIDGET_EXTRA_ITEM_POSITION", positionToDisplay);
                    // The selected subscription travels to the list service as JSON, alongside its
                    // position.
                    String jsonString = new Gson().toJson(subscriptionsList.get(positionToDisplay));
                    widgetServiceIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", jsonString);
                    // The data makes each widget's intent unique.
                    String dataUri = widgetServiceIntent.toUri(Intent.URI_INTENT_SCHEME);
                    widgetServiceIntent.setData(Uri.parse(dataUri));

                    remoteViews.setRemoteAdapter(R.id.service_summary_list, widgetServiceIntent);


                    // Set up the collection
                    int dashboardWidgetProviderRequestCode = 0;
                    // The data URI, which includes the widget id, keeps each widget's template
                    // separate even though every template uses request code 0.
                    Intent itemSelectionIntent = new Intent(context, DashboardWidgetProvider.class);
                    itemSelectionIntent.setAction("com.raldelix.miclaro.WIDGET_ACTION_HANDLE_ITEM_SELECTION");
                    itemSelectionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    itemSelectionIntent.setData(Uri.parse(itemSelectionIntent.toUri(Intent.URI_INTENT_SCHEME)));

                    requestCode = PendingIntent.FLAG_UPDATE_CURRENT;
                    // On API 31 and later, the template must be mutable so the fill-in intents
                    // from list items can be merged into it. The other PendingIntents here are
                    // made with withImmutableFlag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        requestCode |= PendingIntent.FLAG_MUTABLE;
                    }

                    // A template PendingIntent lets each list item fill in its own behavior;
                    // it is delivered as a broadcast to this provider.
                    PendingIntent itemSelectionIntentTemplate = PendingIntent.getBroadcast(context, dashboardWidgetProviderRequestCode, itemSelectionIntent, requestCode);
                    remoteViews.setPendingIntentTemplate(R.id.service_summary_list, itemSelectionIntentTemplate);


                    if (!isLiteUser) {
                        // Init intents section.
                        int intentRequestCode = PendingIntent.FLAG_UPDATE_CURRENT;
                        int intentFlags = PendingIntentFlags.withImmutableFlag(intentRequestCode);

                        int rq = 0;
                        Intent menuIntent = buildMenuIntent(context);
                        Bundle detailsExtras = new Bundle();
                        detailsExtras.putBoolean("com.raldelix.miclaro.EXTRA_USER_ADD_SERVICE", true);
                        detailsExtras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true);

                        Intent unregisteredServicesIntent = new Intent(context, UnRegisteredServicesActivity.class);
                        unregisteredServicesIntent.putExtras(detailsExtras);

                        // getActivities opens UnRegisteredServicesActivity, with the add-service
                        // extra, on top of the menu, so pressing back lands on the menu.
                        remoteViews.setOnClickPendingIntent(R.id.new_item, PendingIntent.getActivities(context, rq, new Intent[]{menuIntent, unregisteredServicesIntent}, intentFlags));

                        Intent rewindIntent = new Intent(context, DashboardWidgetProvider.class);
                        rewindIntent.setAction("com.raldelix.miclaro.WIDGET_ACTION_PREVIOUS_ITEM");

                        int axe = 0;
                        // For example, with item 2 shown, previousItem is 1 and isPerformClick is
                        // true. With item 0 shown, previousItem stays 0 and isPerformClick is
                        // false.
                        int previousItem = widgetItemToDisplay > axe ? widgetItemToDisplay - 1 : widgetItemToDisplay;
                        boolean isPerformClick = widgetItemToDisplay != axe;
                        rewindIntent.putExtra("com.raldelix.miclaro.WIDGET_EXTRA_CURRENT_ITEM", isPerformClick);
                        rewindIntent.putExtra("com.raldelix.miclaro.WIDGET_EXTRA_ITEM_POSITION", previousItem);
                        rewindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                        // All these broadcasts use request code 0 with FLAG_UPDATE_CURRENT.
                        // Without a data URI that encodes the extras, every widget would share one
                        // PendingIntent and its extras would be overwritten by the last widget
                        // built.
                        rewindIntent.setData(Uri.parse(rewindIntent.toUri(Intent.URI_INTENT_SCHEME)));

                        intentRequestCode = 0;
                        int previousItemFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                        int previousItemFlags = PendingIntentFlags.withImmutableFlag(previousItemFlag);

                        PendingIntent rewindPendingIntent = PendingIntent.getBroadcast(context, intentRequestCode, rewindIntent, previousItemFlags);

                        remoteViews.setOnClickPendingIntent(R.id.previous_item, rewindPendingIntent);

                        Intent advanceIntent = new Intent(context, DashboardWidgetProvider.class);
                        advanceIntent.setAction("com.raldelix.miclaro.WIDGET_ACTION_NEXT_ITEM");

                        axe = subscriptionsList.size() - 1;
                        // For example, with 3 subscriptions axe is 2. Item 1 gives nextItem 2 with
                        // isPerformClick true, and item 2 stays at 2 with isPerformClick false.
                        int nextItem = widgetItemToDisplay < axe ? widgetItemToDisplay + 1 : widgetItemToDisplay;
                        isPerformClick = widgetItemToDisplay != axe;

                        advanceIntent.putExtra("com.raldelix.miclaro.WIDGET_EXTRA_CURRENT_ITEM", isPerformClick);
                        advanceIntent.putExtra("com.raldelix.miclaro.WIDGET_EXTRA_ITEM_POSITION", nextItem);
                        advanceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                        advanceIntent.setData(Uri.parse(advanceIntent.toUri(Intent.URI_INTENT_SCHEME)));

                        intentRequestCode = 0;
                        int nextItemFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                        int nextItemFlags = PendingIntentFlags.withImmutableFlag(nextItemFlag);

                        PendingIntent advancePendingItent = PendingIntent.getBroadcast(context, intentRequestCode, advanceIntent, nextItemFlags);

                        remoteViews.setOnClickPendingIntent(R.id.next_item, advancePendingItent);
                    }

                    // Init intents section.
                    int intentRequestCode = PendingIntent.FLAG_UPDATE_CURRENT;
                    int intentFlags = PendingIntentFlags.withImmutableFlag(intentRequestCode);

                    // The refresh broadcast carries only the widget id. onReceive answers it by
                    // reloading that widget's list data.
                    Intent intent = new Intent(context, DashboardWidgetProvider.class);
                    intent.setAction("com.raldelix.miclaro.WIDGET_ACTION_REFRESH");
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                    intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

                    intentRequestCode = 0;
                    PendingIntent intentRefresh = PendingIntent.getBroadcast(context, intentRequestCode, intent, intentFlags);

                    remoteViews.setOnClickPendingIntent(R.id.refresh_item, intentRefresh);

                    try {
                        // Any exception from this preliminary null update is swallowed, so the
                        // real update on the next line still runs.
                        appWidgetManager.updateAppWidget(appWidgetId, null);
                    }
                    catch (Exception ignored) {}

                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
            }
            else {
                // When the cached list is empty, non-lite users get an add-service prompt on both
                // the empty view and the add button. Lite users keep the "updating" text with only
                // refresh shown, and that button gets no click intent on this path.
                if (!isLiteUser) {
                    remoteViews.setTextViewText(R.id.empty_view, context.getString(R.string.add_service));

                    remoteViews.setViewVisibility(R.id.new_item, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.previous_item, View.GONE);
                    remoteViews.setViewVisibility(R.id.refresh_item, View.GONE);
                    remoteViews.setViewVisibility(R.id.next_item, View.GONE);

                    Intent menuIntent = buildMenuIntent(context);

                    Bundle detailsExtras = new Bundle();
                    detailsExtras.putBoolean("com.raldelix.miclaro.EXTRA_USER_ADD_SERVICE", true);
                    detailsExtras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true);

                    Intent unregisteredServicesIntent = new Intent(context, UnRegisteredServicesActivity.class);
                    unregisteredServicesIntent.putExtras(detailsExtras);

                    int intentRequestCode = 0;
                    int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                    intentFlags = PendingIntentFlags.withImmutableFlag(intentFlags);

                    PendingIntent multischeduledPendingIntent = PendingIntent.getActivities(context, intentRequestCode, new Intent[]{menuIntent, unregisteredServicesIntent}, intentFlags);
                    remoteViews.setOnClickPendingIntent(R.id.empty_view, multischeduledPendingIntent);

                    Intent newItemMenuIntent = buildMenuIntent(context);

                    Bundle newItemintentExtras = new Bundle();
                    newItemintentExtras.putBoolean("com.raldelix.miclaro.EXTRA_USER_ADD_SERVICE", true);
                    newItemintentExtras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true);

                    Intent newItemUnRegisteredServicesIntent = new Intent(context, UnRegisteredServicesActivity.class);
                    newItemUnRegisteredServicesIntent.putExtras(newItemintentExtras);

                    intentRequestCode = 0;
                    intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                    intentFlags = PendingIntentFlags.withImmutableFlag(intentFlags);

                    multischeduledPendingIntent = PendingIntent.getActivities(context, intentRequestCode, new Intent[]{newItemMenuIntent, newItemUnRegisteredServicesIntent}, intentFlags);
                    remoteViews.setOnClickPendingIntent(R.id.new_item, multischeduledPendingIntent);
                }

                // As in the logged-out layout, one adapter intent carrying all the ids serves
                // every widget.
                Intent intentToRemoteViewsService = new Intent(context, DashboardWidgetRemoteViewsService.class);
                intentToRemoteViewsService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                intentToRemoteViewsService.setAction(WIDGET_ACTION_UNIQUE_IDENTIFIER);

                remoteViews.setRemoteAdapter(R.id.service_summary_list, intentToRemoteViewsService);
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        }

        // Reached by the cached paths and by the cache-miss fetch path. The logged-out path makes
        // the same two calls before returning.
        WidgetType widgetType = WidgetType.DASHBOARD_WIDGET;
        WidgetRegistrar.registerWidgetsAdded(context, appWidgetIds, widgetType);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
