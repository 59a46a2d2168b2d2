/*
 * Starts an outage-case lookup as soon as it is constructed, and holds one shared Gson instance
 * for other code to reuse.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.content.Context;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class OutageCasesFetcher {

    private static final String NOT_DATA_CODE = "101";
    /**
     * Lenient parsing accepts JSON that a strict reader would reject, such as unquoted names;
     * getGson returns this one instance.
     */
    private static final Gson GSON = new GsonBuilder().setLenient().create();

    public OutageCasesFetcher(final Context context, final String msisdn, final OutageCasesCallback callback) {
        if (context == null || msisdn == null) {
            throw new IllegalArgumentException("Context, MSISDN, and callback cannot be null");
        }
        // Passes the application context instead of the caller's, so the background task does not
        // keep an Activity referenced; the trailing 0 is handed to the task unchanged.
        AsyncTaskExecutionHelper.executeTask(new GetOutageListByServiceListTask.Task(context.getApplicationContext(),
                msisdn, callback, 0), new Void[0]);
    }

    public static Gson getGson() {
        return GSON;
    }
}
