/*
 * Starts the Amazon Prime eligibility check for the activity's user by building an
 * AmazonPrimeEligibilityTask and running it through AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.networking.ApiResponse;

public final class AmazonPrimeEligibility
{
    public AmazonPrimeEligibility(Activity activity, EligibilityCallback callback)
    {
        AsyncTask<Void, Void, ApiResponse> task = new AmazonPrimeEligibilityTask(activity, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
