/*
 * Sends refresh broadcasts to the app's home-screen widgets and keeps a per-user encrypted record
 * of which subscription each widget shows. Entries live in an EncryptedPreferences file named by
 * user id, opened with a password read from a string resource. Each key is a caller-given prefix
 * plus the widget id, and save, delete and lookup all build file names and keys the same way.
 * Broadcasts are explicit intents to the provider class that carry the target widget ids, sent
 * either to every placed widget or only to those whose saved subscription matches a given value.
 */
package com.raldelix.miclaro.utilities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raldelix.miclaro.R;

import java.util.ArrayList;
import java.util.List;

import securepreferences.EncryptedPreferences;

public abstract class WidgetUtils {

    public static final int DEFAULT_CODE = 0;

    private static final String className = "com.raldelix.miclaro.utilities.i0";

    /**
     * Collects every placed widget id for the provider and hands them to sendUpdateBroadcast; with
     * no widgets placed, nothing is sent.
     */
    public static void updateAllWidgets(Context context, Class provider) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, provider);
        int[] widgetsIds = mgr.getAppWidgetIds(cn);
        sendUpdateBroadcast(context, provider, widgetsIds);
    }

    public static void sendUpdateBroadcast(Context context, Class provider, int[] widgetsThatNeedToUpdate) {
        // An empty id array sends no broadcast at all.
        if (widgetsThatNeedToUpdate.length > 0) {
            //send an update broadcast with the available widgets and trigger the updates
            Intent updateIntent = new Intent(context, provider);
            updateIntent.setAction("com.raldelix.miclaro.WIDGET_ACTION_UPDATE");
            /*Pass the available widget ids*/
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetsThatNeedToUpdate);
            // The data is set to the intent's own URI form, which includes the action, component
            // and extras, so intents with different id sets carry different data.
            updateIntent.setData(Uri.parse(updateIntent.toUri(Intent.URI_INTENT_SCHEME)));
            context.sendBroadcast(updateIntent);
        }
    }


    public static void deleteSharedPreferencesForWidgets(Context context, int[] widgetsToDeleteIds, String userId,
                                                         String commonKey) {
        // This file-name scheme must match saveLastSubscriptionForWidget for the removals to hit
        // the stored entries.
        String widgetPreferencesFileName = "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_" + userId;
        AppUtils.log(Log.INFO, className + ".deleteSharedPreferencesForWidgets() - widgetPreferencesFileName",
                widgetPreferencesFileName);
        char[] pw = context.getResources().getString(R.string.wg_salt).toCharArray();
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context,
                widgetPreferencesFileName, new String(pw));
        int len = widgetsToDeleteIds.length;
        for (int i = 0; i < len; ++i) {
            // Keys are the prefix followed by the widget id; for example, prefix "SUB_" and id 42
            // give "SUB_42". An empty id array opens the file but removes nothing.
            String key = commonKey + widgetsToDeleteIds[i];
            AppUtils.log(Log.INFO, className + ".deleteSharedPreferencesForWidgets() - key", key);
            encryptedPreferences.remove(key);
        }
    }

    public static void saveLastSubscriptionForWidget(Context context, String userId, String lastSubscriptionId,
                                                     int appWidgetId, String commonKey) {
        String preferencesFileName = "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_" + userId;
        // The key uses the same prefix-plus-id format that the delete and lookup methods rebuild.
        String key = commonKey + appWidgetId;
        // The entry is stored before logging, and under the same password resource that the other
        // methods use to open the file.
        AppUtils.storeEncryptedEntry(context, preferencesFileName, key, lastSubscriptionId,
                context.getResources().getString(R.string.wg_salt));
        AppUtils.log(Log.INFO, className + ".saveLastSubscriptionForWidget() - " +
                        "preferencesFileName",
                preferencesFileName);
        AppUtils.log(Log.INFO, className + ".saveLastSubscriptionForWidget() - key", key);
        AppUtils.log(Log.INFO, className + ".saveLastSubscriptionForWidget() - " +
                        "subscriptionId",
                lastSubscriptionId);
    }

    /**
     * Returns only the ids whose stored value equals the subscription, or null when no widget is
     * placed or none matches; it never returns an empty array.
     */
    private static int[] getWidgetsDisplayingSubscription(Context context, Class<?> widgetProvider,
                                                          String subscription, String commonKey) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, widgetProvider);
        int[] widgetIdsForProvider = widgetManager.getAppWidgetIds(provider);
        int[] widgetsToUpdateId = null;
        if (widgetIdsForProvider.length > 0) {
            List<Integer> widgetsDisplayingSubscription = new ArrayList<>();
            // The file is chosen from the current user id, not from a parameter, so entries saved
            // under another user id are not seen here.
            String preferencesFileName = "com.raldelix.miclaro.WIDGET_PREFERENCES_FOR_USER_ID_"
                    + androidx.navigation.o_2.getUserId(context);
            char[] pw = context.getResources().getString(R.string.wg_salt).toCharArray();
            EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context,
                    preferencesFileName, new String(pw));
            for (int widgetId : widgetIdsForProvider) {
                String key = commonKey + widgetId;
                String widgetSubscription = encryptedPreferences.getString(key);
                // A widget with no stored entry returns null and is skipped. For example, with ids
                // [3, 7, 9] where only 7 stores a matching value, the result is [7].
                if (widgetSubscription != null && widgetSubscription.equals(subscription)) {
                    widgetsDisplayingSubscription.add(widgetId);
                }
            }
            if (widgetsDisplayingSubscription.size() > 0) {
                widgetsToUpdateId = new int[widgetsDisplayingSubscription.size()];
                int index = 0;
                for (Integer widgetIdToUpdate : widgetsDisplayingSubscription) {
                    widgetsToUpdateId[index++] = widgetIdToUpdate;
                }
            }
        }
        AppUtils.log(Log.INFO, className + ".getWidgetsDisplayingSubscription() - widgetsToUpdateId.length",
                widgetsToUpdateId == null ? "0" : String.valueOf(widgetsToUpdateId.length));
        return widgetsToUpdateId;
    }

    public static void refreshWidgetsDisplayingSubscription(Context context, Class<?> widgetProvider,
                                                            String subscription, String commonKey) {
        int[] widgetsToUpdateId = getWidgetsDisplayingSubscription(context, widgetProvider, subscription, commonKey);
        // The null check covers both of the lookup's no-match cases, so no broadcast goes out when
        // nothing matches.
        if (widgetsToUpdateId != null && widgetsToUpdateId.length > 0) {
            Intent updateIntent = new Intent(context, widgetProvider);
            updateIntent.setAction("com.raldelix.miclaro.WIDGET_ACTION_REFRESH_ALL");
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetsToUpdateId);
            // As in sendUpdateBroadcast, the data is the intent's own URI, but the action here is
            // the refresh-all one, limited to the matching ids.
            updateIntent.setData(Uri.parse(updateIntent.toUri(Intent.URI_INTENT_SCHEME)));
            context.sendBroadcast(updateIntent);
        }
    }

    /** Sends an update to every placed widget of the provider (the name the widget callbacks use). */
    public static void updateWidgets(Context context, Class provider) {
        updateAllWidgets(context, provider);
    }

    /** Same as {@link #deleteSharedPreferencesForWidgets}; the name the widget providers use. */
    public static void deleteSharedPreferencesForWidgets2(Context context, int[] widgetsToDeleteIds, String userId,
                                                          String commonKey) {
        deleteSharedPreferencesForWidgets(context, widgetsToDeleteIds, userId, commonKey);
    }

    /** Same as {@link #saveLastSubscriptionForWidget}; the name the widget factory uses. */
    public static void saveLastSubscriptionForWidget2(Context context, String userId, String lastSubscriptionId,
                                                      int appWidgetId, String commonKey) {
        saveLastSubscriptionForWidget(context, userId, lastSubscriptionId, appWidgetId, commonKey);
    }
}
