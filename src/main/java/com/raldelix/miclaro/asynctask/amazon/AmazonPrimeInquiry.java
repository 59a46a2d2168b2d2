/*
 * Starts a lookup of the Amazon Prime product order for a user id and msisdn by building an
 * AmazonPrimeInquiryTask and running it through AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.networking.ApiResponse;

public final class AmazonPrimeInquiry
{
    public AmazonPrimeInquiry(Activity activity, String userId, String msisdn, InquiryCallback callback)
    {
        AsyncTask<Void, Void, ApiResponse> task = new AmazonPrimeInquiryTask(activity, userId, msisdn, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
