package logging;

import android.util.Log;

/**
 * Debug log lines tagged with the class they come from, in the form "method - message".
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Class<?> source, String method, String message) {
        Log.d(source.getSimpleName(), method + " - " + message);
    }
}
