/*
 * Starts a fetch of Amazon catalog data for a user, with isPromotion sent as the isOffer query
 * flag. It builds an AmazonSubscriptionPromotionInfoTask and runs it through
 * AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.networking.ApiResponse;

public final class AmazonSubscriptionPromotionInfo
{
    public AmazonSubscriptionPromotionInfo(Activity activity, String userId, boolean isPromotion, PromotionInfoCallback callback)
    {
        AsyncTask<Void, Void, ApiResponse> task = new AmazonSubscriptionPromotionInfoTask(activity, userId, isPromotion, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
