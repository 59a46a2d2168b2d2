package app.util;

/**
 * Builds the per-widget preference key: the key prefix followed by the widget id in decimal
 * (prefix "K" and id 42 give "K42"), the same key scheme that WidgetUtils stores under.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String buildKey(int appWidgetId, String prefix) {
        return prefix + appWidgetId;
    }

    /** Same as {@link #buildKey}. */
    public static String combine(int appWidgetId, String prefix) {
        return buildKey(appWidgetId, prefix);
    }
}
