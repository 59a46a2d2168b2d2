/*
 * Starts an Amazon Prime cancellation for a user and line. Construction builds an
 * AmazonPrimeCancellationTask and runs it through AsyncTaskExecutionHelper. The outcome reaches
 * the CancellationCallback, not this object.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.networking.ApiResponse;

public final class AmazonPrimeCancellation
{
    private static final String type = "AMAZON_PRIME";
    private static final String name = "Customer Portal";

    public AmazonPrimeCancellation(Activity activity, String userId, String msisdn, CancellationCallback callback)
    {
        AsyncTask<Void, Void, ApiResponse> task = new AmazonPrimeCancellationTask(activity, userId, msisdn, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
