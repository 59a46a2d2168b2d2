/*
 * Sends analytics events to Firebase Analytics directly, or through AnalyticsManager, after adding
 * a flag taken from the current customer's lite status. logEvent picks a path by the AnalyticsTool
 * ordinal and passes the parameters to logFirebaseEvent, which packs them into a Bundle. logEvent2
 * hands a copy of the parameters to AnalyticsManager.trackEvent.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.UserData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AnalyticsLogger {

    /**
     * When the caller passes a non-null map, the lite-user entry is added to that map itself. Any
     * exception is swallowed here, including a ClassCastException raised in logFirebaseEvent by a
     * key or value that is not a String.
     */
    public static void logEvent(Context context, AnalyticsManager.AnalyticsTool analyticsTool, String eventName, Map params) {
        try {
            if (params == null) {
                params = new HashMap();
            }
            Customer customer = UserData.getInstance(context).getCustomer();
            if (customer != null) {
                params.put(context.getString(R.string.lite_user_event_param), String.valueOf(customer.isLiteUser()));
            }
            // Ordinal 0 logs only when g_2.isGooglePlayServicesAvailable returns true, ordinal 1
            // logs unconditionally, and any other ordinal logs nothing.
            switch (analyticsTool.ordinal()) {
                case 0:
                    if (g_2.isGooglePlayServicesAvailable(context)) {
                        logFirebaseEvent(context, eventName, params);
                        return;
                    }
                    return;
                case 1:
                    logFirebaseEvent(context, eventName, params);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Errors while logging are ignored.
        }
    }

    /**
     * Records the event through AnalyticsManager.trackEvent, with every tool that the given
     * AnalyticsTool selects. The parameters are copied, so the caller's map is not changed.
     */
    public static void logEvent2(Context context, AnalyticsManager.AnalyticsTool analyticsTool, String eventName, Map<String, String> params) {
        AnalyticsManager.trackEvent(context, analyticsTool, eventName, params == null ? null : new HashMap<>(params));
    }

    public static void logFirebaseEvent(Context context, String eventName, Map params) {
        Bundle bundle = new Bundle();
        // item_name holds the event name, but a parameter with the key item_name overwrites it,
        // because the parameters are added afterwards.
        bundle.putString("item_name", eventName);
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
