package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageUtils;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskExecutionHelper {
    public static final int IDLE_STATUS = 0;
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    private AsyncTaskCancelledCallback mAsyncTaskCancelledCallback;
    private AsyncTaskCompletedCallback mAsyncTaskCompletedCallback;
    private Activity mContext;
    private final String className = AsyncTaskExecutionHelper.class.getSimpleName();

    public AsyncTaskExecutionHelper() {
    }

    public static Activity getContext(AsyncTaskExecutionHelper asyncTaskExecutionHelper) {
        return asyncTaskExecutionHelper.mContext;
    }

    /**
     * Does nothing when no completion callback was registered.
     */
    public static void dispatchResult(AsyncTaskExecutionHelper asyncTaskExecutionHelper, ApiResponse apiResponse) {
        if (asyncTaskExecutionHelper.mAsyncTaskCompletedCallback != null) {
            asyncTaskExecutionHelper.mAsyncTaskCompletedCallback.onTaskCompleted(apiResponse);
        }
    }

    /**
     * Uses executeOnExecutor on the platform pool, so tasks run in parallel rather than one after
     * another as execute() would. params are passed on unchanged.
     */
    public static void executeTask(AsyncTask asyncTask, Object... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static Executor getThreadPoolExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    public AsyncTaskExecutionHelper(Activity activity) {
        this.mContext = activity;
    }

    /**
     * The callback is stored before the task starts, so dispatchResult can see it. A later call
     * replaces it for every task of this helper. The returned task lets the caller cancel it.
     */
    public final AsyncTaskExecutionHelper$GetBillableSubscriptionsAsyncTask fetchBillableSubscriptions(AsyncTaskCompletedCallback asyncTaskCompletedCallback) {
        this.mAsyncTaskCompletedCallback = asyncTaskCompletedCallback;
        AsyncTaskExecutionHelper$GetBillableSubscriptionsAsyncTask getBillableSubscriptionsAsyncTask = new AsyncTaskExecutionHelper$GetBillableSubscriptionsAsyncTask(this);
        executeTask(getBillableSubscriptionsAsyncTask, new Boolean[]{Boolean.FALSE});
        return getBillableSubscriptionsAsyncTask;
    }

    /**
     * A missing resource leaves the image unchanged. The error is logged, or its stack trace is
     * printed when the logger is not initialised.
     */
    public final void setDefaultImage(ImageView imageView, int drawableResId) {
        try {
            imageView.setImageDrawable(ImageUtils.loadDrawable(this.mContext, drawableResId));
        } catch (Resources.NotFoundException e) {
            try {
                LoggerProvider.getInstance().getLogger().e(e, "Resource not found when setting default image");
            } catch (IllegalStateException loggerUnavailable) {
                e.printStackTrace();
            }
        }
    }

    public final void setSubscriptionPicture(Subscriptions subscriptions, ImageView imageView, int drawableResId, View view, int dimension) {
        if (subscriptions.hasPicture()) {
            // The cache key is the service number plus the dimension as float text. For example,
            // "123" and 48 give "12348.0".
            Drawable cachedDrawable = ImageUtils.getCachedDrawable(subscriptions.getServiceNumber().concat(String.valueOf((float) dimension)));
            if (cachedDrawable == null) {
                // On a cache miss the picture loads in the background. The default image is not
                // set first.
                executeTask(new AsyncTaskExecutionHelper$SetPictureForSubscription(this, subscriptions, imageView, drawableResId, view, dimension), null);
            } else {
                imageView.setImageDrawable(cachedDrawable);
            }
        } else {
            setDefaultImage(imageView, drawableResId);
        }
    }
}
