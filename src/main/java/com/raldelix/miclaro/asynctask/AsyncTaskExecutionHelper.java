/*
 * Runs background work for an Activity on AsyncTask: it fetches the current user's billable
 * subscriptions and loads a subscription's picture from storage. The helper holds the Activity and
 * a single completion callback. The nested static tasks reach both through the static getContext
 * and dispatchResult accessors, so each task must be built with the helper that owns them.
 * fetchBillableSubscriptions stores the callback before starting its task, which later delivers to
 * it from onPostExecute. Picture loading checks an image cache first and starts a task only on a
 * miss, falling back to a default drawable when no picture can be made.
 */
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
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;
import android.util.Log;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.PlanBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import app.subscriptions.storage.SubscriptionStorage;

public final class AsyncTaskExecutionHelper {
    public static final int IDLE_STATUS = 0;
    /**
     * The helper's own pool, with 5 core threads and a keep-alive of 1 second for idle threads
     * above that count. executeTask does not use it; only getExecutor and getThreadPoolExecutor
     * hand it out.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    private AsyncTaskCancelledCallback mAsyncTaskCancelledCallback;
    /**
     * Single slot: each fetchBillableSubscriptions call overwrites it, so a task still running
     * from an earlier call delivers to the latest callback.
     */
    private AsyncTaskCompletedCallback mAsyncTaskCompletedCallback;
    /**
     * Null when the helper is built with the no-argument constructor. The nested tasks read it for
     * resources, tokens, storage and dialogs, so they need a helper built with an Activity.
     */
    private Activity mContext;
    private final String className = AsyncTaskExecutionHelper.class.getSimpleName();

    public AsyncTaskExecutionHelper() {
    }

    /**
     * Static accessor so the nested static task classes can reach the Activity of the helper they
     * were given.
     */
    public static Activity getContext(AsyncTaskExecutionHelper asyncTaskExecutionHelper) {
        return asyncTaskExecutionHelper.mContext;
    }

    /**
     * Hands a response to the stored callback; when no callback is set, the response is dropped.
     */
    public static void dispatchResult(AsyncTaskExecutionHelper asyncTaskExecutionHelper, ApiResponse apiResponse) {
        if (asyncTaskExecutionHelper.mAsyncTaskCompletedCallback != null) {
            asyncTaskExecutionHelper.mAsyncTaskCompletedCallback.onTaskCompleted(apiResponse);
        }
    }

    /**
     * Uses executeOnExecutor on the platform pool, so tasks run in parallel rather than one after
     * another as execute() would. params are passed on unchanged, in an array of the task's own
     * parameter type (a task of Void... fails on an Object[]).
     */
    @SafeVarargs
    public static <P> void executeTask(AsyncTask<P, ?, ?> asyncTask, P... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** The shared executor the screens run their network runnables on. */
    public static Executor getExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    /**
     * Returns the same pool as getExecutor().
     */
    public static Executor getThreadPoolExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    public AsyncTaskExecutionHelper(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Starts the fetch with FALSE, so own billable subscriptions come back unfiltered. The
     * callback is stored before the task starts so that onPostExecute can find it. The task is
     * returned so the caller can cancel it.
     */
    public final AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask fetchBillableSubscriptions(AsyncTaskCompletedCallback asyncTaskCompletedCallback) {
        this.mAsyncTaskCompletedCallback = asyncTaskCompletedCallback;
        AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask getBillableSubscriptionsAsyncTask = new AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask(this);
        executeTask(getBillableSubscriptionsAsyncTask, new Boolean[]{Boolean.FALSE});
        return getBillableSubscriptionsAsyncTask;
    }

    /**
     * On a missing resource id the error is logged and the view keeps what it showed. If
     * getInstance or getLogger throws IllegalStateException because no logger is available, the
     * stack trace is printed instead.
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

    /**
     * Takes one of three paths. A subscription with no picture gets the default drawable. A cache
     * hit is set at once on the calling thread. A miss starts SetPictureForSubscription, which
     * shows view as its progress indicator and rounds the picture by dimension.
     */
    public final void setSubscriptionPicture(Subscriptions subscriptions, ImageView imageView, int drawableResId, View view, int dimension) {
        if (subscriptions.hasPicture()) {
            // The cache key is the service number followed by the dimension as a float; for
            // example, "ABC" with dimension 48 gives "ABC48.0".
            Drawable cachedDrawable = ImageUtils.getCachedDrawable(subscriptions.getServiceNumber().concat(String.valueOf((float) dimension)));
            if (cachedDrawable == null) {
                executeTask(new AsyncTaskExecutionHelper.SetPictureForSubscription(this, subscriptions, imageView, drawableResId, view, dimension), null);
            } else {
                imageView.setImageDrawable(cachedDrawable);
            }
        } else {
            setDefaultImage(imageView, drawableResId);
        }
    }

/**
 * Fetches the current user's billables and, on success, delivers them parsed. params[0] says
 * whether own billable subscriptions are filtered.
 */
public static class GetBillableSubscriptionsAsyncTask extends AsyncTask<Boolean, Void, ApiResponse> {

    private boolean filterOwnBillableSubscriptions;
    final AsyncTaskExecutionHelper helper;

    public GetBillableSubscriptionsAsyncTask(AsyncTaskExecutionHelper helper){
        this.helper = helper;
    }

    @Override
    public ApiResponse doInBackground(Boolean... params) {

        // Kept in a field because onPostExecute, which does the filtering, only receives the
        // response.
        filterOwnBillableSubscriptions = params[0];

        // The user id, path and token all come from the helper's Activity. The path is the
        // billables template formatted with the user id.
        String currentUserId = UserData.getInstance(AsyncTaskExecutionHelper.getContext(helper)).getCustomer().getUserId();
        String billablesAPIPath = String.format(ApiEndpoints.getBillablesPath(), currentUserId);
        String accessToken = Tokens.getAccessToken(AsyncTaskExecutionHelper.getContext(helper));

        ApiRequest apiRequest = new ApiRequest(accessToken,
                billablesAPIPath, null, AsyncTaskExecutionHelper.getContext(helper));

        return ApiClient.performHttpRequest(apiRequest);

    }

    @Override
    public void onCancelled(ApiResponse result) {
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        try{
            // Only 200 transforms the response. 403 opens the invalid-token dialog without calling
            // the callback. Any other code goes to the callback as received.
            switch (result.getResponseCode()){
                case HTTP_OK:
                    // The raw JSON string is cached, for the lifetime set in resources, before
                    // parsing, so it is stored even if the parse below fails.
                    CacheFacade.putCachedWithExpiration(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS,(String)result.getResponseContent(),AsyncTaskExecutionHelper.getContext(helper).getResources().getInteger(R.integer.sv_cache_twelve_hours));
                    Gson gson = new GsonBuilder().create();
                    BillableSubscriptionsHolder subscriptionsHolder = gson.fromJson((String)result.getResponseContent(),BillableSubscriptionsHolder.class);
                    if(filterOwnBillableSubscriptions)
                        subscriptionsHolder.setOwnBillableSubscriptions(PlanBuilder.filterBillableSubscriptions(subscriptionsHolder.getOwnBillableSubscriptions()));
                    // Replaces the string content with the parsed holder, so on 200 callbacks
                    // receive a BillableSubscriptionsHolder, not JSON.
                    result.setResponseContent(subscriptionsHolder);
                    AsyncTaskExecutionHelper.dispatchResult(helper,result);
                    break;

                case HTTP_FORBIDDEN:
                    SessionInvalidator.showInvalidTokenDialog(AsyncTaskExecutionHelper.getContext(helper));
                    break;

                default:
                    AsyncTaskExecutionHelper.dispatchResult(helper,result);
                    break;
            }
        }
        catch (Exception ex) {
            // Reached by any failure in the block, such as content that is not a String or JSON
            // that Gson rejects. An exception thrown by the callback on the 200 path also lands
            // here.
            if (result.getMessageError() != null) {
                AppUtils.log(Log.ERROR,
                        "AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask.onPostExecute() - result",
                        result.getMessageError().getErrorMessage());
            }
            AppUtils.log(Log.ERROR,
                    "AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask.onPostExecute() - ex.getMessage()",
                    ex.getMessage());
            // The code is rewritten to 303 so the callback can tell a processing failure from a
            // server code. If the callback itself threw on the 200 path, it is called a second
            // time here.
            result.setResponseCode(HTTP_SEE_OTHER);
            AsyncTaskExecutionHelper.dispatchResult(helper,result);
        }
    }
}

/**
 * Reads a saved subscription picture from storage and shows it rounded, or shows the default
 * drawable when none can be made.
 */
static class SetPictureForSubscription extends AsyncTask<Void, Void, Drawable> {
    private final SubscriptionStorage fileManagement;
    private final Subscriptions subscription;
    private final ImageView pictureView;
    private final int pictureRoundPx;
    private final int defaultImageResourceId;
    private final String imageFileExtension;
    private final View progressView;
    final AsyncTaskExecutionHelper helper;

    public SetPictureForSubscription(AsyncTaskExecutionHelper helper, Subscriptions subscription, ImageView pictureView, int defaultImageResourceId, View progressView, int pictureRoundPx){
        this.helper = helper;
        // Storage and the file extension are resolved from the helper's Activity on the thread
        // that creates the task, before it runs.
        this.fileManagement = new SubscriptionStorage(AsyncTaskExecutionHelper.getContext(helper));
        this.subscription = subscription;
        this.pictureView = pictureView;
        this.progressView = progressView;
        this.pictureRoundPx = pictureRoundPx;
        this.imageFileExtension = AsyncTaskExecutionHelper.getContext(helper).getResources().getString(R.string.image_file_extension);
        this.defaultImageResourceId = defaultImageResourceId;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Clears the current picture while the file is read in the background.
        pictureView.setImageBitmap(null);

        if (progressView!=null)
            progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public Drawable doInBackground(Void... params) {
        // The file name is a hash of the service number, followed by the extension taken from
        // resources.
        String imageFileName = fileManagement.hashSubscriptionName(subscription.getServiceNumber());
        try{
            File imageFile = fileManagement.getImageFile2(imageFileName + imageFileExtension);
            // A missing file or any exception yields null, which onPostExecute turns into the
            // default image.
            if (imageFile.exists()){
                Bitmap rawBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                return ImageUtils.createRoundedDrawable(AsyncTaskExecutionHelper.getContext(helper).getResources(),
                        subscription.getServiceNumber(), rawBitmap, pictureRoundPx);
            }
        }
        catch (Exception ignore){}
        return null;
    }

    @Override
    public void onPostExecute(Drawable pictureDrawable) {
        super.onPostExecute(pictureDrawable);

        // The progress view is hidden in both outcomes, before the picture or the default is set.
        if (progressView!=null)
            progressView.setVisibility(View.GONE);

        if (pictureDrawable!=null)
            pictureView.setImageDrawable(pictureDrawable);
        else
            helper.setDefaultImage(pictureView, defaultImageResourceId);
    }
}
}
