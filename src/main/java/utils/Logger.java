package utils;

import android.util.Log;
import android.view.View;

/**
 * Static helpers merged under this name: an error log tagged with the source class and the
 * method, and a padding setter.
 */
public final class Logger {

    private Logger() {
    }

    /** Logs message at error level, tagged with source's simple name, prefixed by method. */
    public static void logError(Class<?> source, String method, String message) {
        Log.e(source.getSimpleName(), method + ": " + message);
    }

    /** Sets the view's padding in pixels; a null view is ignored. */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }
}
