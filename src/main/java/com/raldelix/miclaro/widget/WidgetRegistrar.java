/*
 * Keeps a persisted record of which app widget ids exist for each widget type, and logs analytics
 * events when ids are added or deleted. Each call picks a preference key from the WidgetType and
 * opens an EncryptedPreferences file whose key comes from a string resource. It reads the stored
 * ids as one space-separated string, edits that string and writes it back. Both methods share the
 * file and its format, so every stored token must parse as an int and tokens must be separated by
 * single spaces.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;

import analytics.AnalyticsLogger;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.utilities.AppUtils;
import securepreferences.EncryptedPreferences;

public abstract class WidgetRegistrar {

    /**
     * Prefix for log tags, so log lines show WidgetHelper rather than this class's name.
     */
    private static final String className = "WidgetHelper";

    /**
     * Stores each id in addedWidgetIds that is not yet recorded for widgetType and logs one added
     * event per new id. In both branches, an id repeated within addedWidgetIds is appended and
     * logged twice.
     */
    public static void registerWidgetsAdded(Context context, int[] addedWidgetIds, WidgetType widgetType){
        final String tag = className + ".registerWidgetAdded(...)";
        AppUtils.log(4, tag, "Widget type = " + widgetType.toString());
        String preferenceKey = "";
        // Both WidgetType constants have a case here. A constant without one would leave the key
        // empty.
        switch (widgetType){
            case DASHBOARD_WIDGET:{
                preferenceKey = "com.raldelix.miclaro.DASHBOARD_WIDGETS_IDS_KEY";
                break;
            }
            case CONSUMPTION_WIDGET:{
                preferenceKey = "com.raldelix.miclaro.CONSUMPTION_WIDGETS_IDS_KEY";
                break;
            }
        }

        // The add and delete methods use the same file name and resource, so they read and write
        // the same data.
        final String secret = context.getResources().getString(R.string.wg_salt);
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
                context, "com.raldelix.miclaro.WIDGETS_IDS_PREFERENCES_FILE", secret
        );
        String widgetsIdsFromPreferencesFile = encryptedPreferences.getString(preferenceKey);
        AppUtils.log(4, tag, "widgetsIdsFromPreferencesFile = " + widgetsIdsFromPreferencesFile);
        // A null value means nothing is stored yet for this key, so every given id counts as new.
        if(widgetsIdsFromPreferencesFile == null){
            String idsToAdd = "";
            for(int id : addedWidgetIds){
                AppUtils.log(4, tag, "Widget added -> id = " + id);
                String eventName = "";
                switch (widgetType){
                    case DASHBOARD_WIDGET:{
                        eventName = context.getString(R.string.dashboard_widget_added_event_name);
                        break;
                    }
                    case CONSUMPTION_WIDGET:{
                        eventName = context.getString(R.string.consumption_widget_added_event_name);
                        break;
                    }
                }
                if(!eventName.isEmpty()){
                    AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL, eventName, null);
                }

                // Each id gets a trailing space, which is trimmed before saving. For example, ids
                // 7 and 9 build "7 9 " and then store "7 9".
                idsToAdd += String.valueOf(id) + " ";
            }
            AppUtils.log(4, tag, "widgetsIdsFromPreferencesFile = " + idsToAdd);
            idsToAdd = idsToAdd.trim();
            encryptedPreferences.putString(preferenceKey, idsToAdd);
        }else{
            // The stored string is split once, before the loop. Ids appended inside the loop are
            // therefore not checked against later entries of addedWidgetIds.
            String[] widgetsIdsFromPreferencesFileArray = widgetsIdsFromPreferencesFile.split(" ");
            for(int widgetId : addedWidgetIds){
                AppUtils.log(4, tag, "Widget id to add = " + widgetId);
                boolean existingWidget = false;
                for(String widgetIdFromPreferencesFile : widgetsIdsFromPreferencesFileArray){
                    AppUtils.log(4, tag, "widgetsIdsFromPreferencesFileArrayValue = " + widgetIdFromPreferencesFile);
                    // Every stored token must parse as an int; otherwise Integer.valueOf throws
                    // NumberFormatException out of this method.
                    final int widgetIdFromPreferenceFileValue = Integer.valueOf(widgetIdFromPreferencesFile);
                    if(widgetId == widgetIdFromPreferenceFileValue){
                        existingWidget = true; break;
                    }
                }
                AppUtils.log(4, tag, "existing widget = " + existingWidget);
                if(!existingWidget){
                    AppUtils.log(4, tag, "Widget added -> id = " + widgetId);
                    String eventName = "";
                    switch (widgetType){
                        case DASHBOARD_WIDGET:{
                            eventName = context.getString(R.string.dashboard_widget_added_event_name);
                            break;
                        }
                        case CONSUMPTION_WIDGET:{
                            eventName = context.getString(R.string.consumption_widget_added_event_name);
                            break;
                        }
                    }
                    if(!eventName.isEmpty()){
                        AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL, eventName, null);
                    }
                    // The leading space keeps the single-space format. For example, stored "7 9"
                    // plus id 12 becomes "7 9 12".
                    widgetsIdsFromPreferencesFile += " " + String.valueOf(widgetId);
                }
            }
            AppUtils.log(4, tag, "widgetsIdsFromPreferencesFile = " + widgetsIdsFromPreferencesFile);
            encryptedPreferences.putString(preferenceKey, widgetsIdsFromPreferencesFile);
        }

    }

    /**
     * Removes deletedWidgetId from the stored list for widgetType, then logs a deleted event
     * whether or not the id was stored.
     */
    public static void registerWidgetDeleted(Context context, int deletedWidgetId, WidgetType widgetType) {

        final String tag = className + ".registerWidgetDeleted(...)";
        AppUtils.log(4, tag, "Widget type = " + widgetType.toString());
        AppUtils.log(4, tag, "Widget id to delete = " + deletedWidgetId);
        String preferenceKey = "";
        switch (widgetType){
            case DASHBOARD_WIDGET:{
                preferenceKey = "com.raldelix.miclaro.DASHBOARD_WIDGETS_IDS_KEY";
                break;
            }
            case CONSUMPTION_WIDGET:{
                preferenceKey = "com.raldelix.miclaro.CONSUMPTION_WIDGETS_IDS_KEY";
                break;
            }
        }

        final String secret = context.getResources().getString(R.string.wg_salt);
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
                context, "com.raldelix.miclaro.WIDGETS_IDS_PREFERENCES_FILE", secret
        );
        String widgetsIdsFromPreferencesFile = encryptedPreferences.getString(preferenceKey);
        AppUtils.log(4, tag, "widgetsIdsFromPreferencesFile = " + widgetsIdsFromPreferencesFile);
        if(widgetsIdsFromPreferencesFile != null){
            // This substring test only decides whether the list is rebuilt. The loop below
            // compares whole parsed ints, so with stored "12 3" and id 1 the rebuild runs but
            // keeps both ids.
            if(widgetsIdsFromPreferencesFile.contains(String.valueOf(deletedWidgetId))){
                String[] widgetsIdsFromPreferencesFileArray = widgetsIdsFromPreferencesFile.split(" ");
                String idsToAdd = "";
                for(String widgetIdFromPreferencesFile : widgetsIdsFromPreferencesFileArray){
                    AppUtils.log(4, tag, "widgetsIdsFromPreferencesFileArrayValue = " + widgetIdFromPreferencesFile);
                    final int widgetIdFromPreferenceFileValue = Integer.valueOf(widgetIdFromPreferencesFile);
                    if(widgetIdFromPreferenceFileValue != deletedWidgetId){
                        idsToAdd += widgetIdFromPreferencesFile + " ";
                    }
                }
                // When no id remains, null is written instead of "". Storing "" would split into
                // one empty token, and Integer.valueOf("") in a later call would throw.
                widgetsIdsFromPreferencesFile = idsToAdd.isEmpty() ? null : idsToAdd.trim();
                AppUtils.log(4, tag, "widgetsIdsFromPreferencesFile = " + widgetsIdsFromPreferencesFile);
                encryptedPreferences.putString(preferenceKey, widgetsIdsFromPreferencesFile);
            }
        }
        AppUtils.log(4, tag, "Widget deleted -> id = " + deletedWidgetId);
        String eventName = "";
        switch (widgetType){
            case DASHBOARD_WIDGET:{
                eventName = context.getString(R.string.dashboard_widget_deleted_event_name);
                break;
            }
            case CONSUMPTION_WIDGET:{
                eventName = context.getString(R.string.consumption_widget_deleted_event_name);
                break;
            }
        }
        // This event is logged unconditionally, unlike the add path, which logs only ids that were
        // newly stored.
        AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL, eventName, null);
    }

    /** Same as {@link #registerWidgetDeleted}; the name the widget providers use. */
    public static void registerWidgetDeleted2(Context context, int deletedWidgetId, WidgetType widgetType) {
        registerWidgetDeleted(context, deletedWidgetId, widgetType);
    }
}
