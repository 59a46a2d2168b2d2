/*
 * Fetches the signed-in user's subscriptions on a background AsyncTask and reports the outcome to
 * a callback on the main thread. The outer wrapper always builds a SubscriptionsFetcher and, when
 * asked, starts it at once with two string params: the filter value, then includeSuspended as
 * "true" or "false". isRunning and cancel act on that same fetcher. The fetcher calls onStarted,
 * sends the request, then calls onFinished. On HTTP 200 it passes the raw body and, depending on
 * which sub-interface the callback implements, a parsed list, Account or SubscriptionDetails; any
 * other outcome goes to onFailure. GetUserSubscriptionsTaskAsyncTask follows the same request flow
 * with a LoadingAnimationCallback.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.users.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import accounts.Account;
import details.SubscriptionDetails;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import subscriptions.Subscription;

public final class GetUserSubscriptionsTask
{
    public final SubscriptionsFetcher asyncTask;

    public GetUserSubscriptionsTask(final Context context,
        final UserSubscriptionsFilter filter, final boolean includeSuspended,
        final boolean runImmediately, final SubscriptionsCallback callback)
    {
        // The fetcher exists even when runImmediately is false, so the caller can start the public
        // asyncTask later with the same two string params.
        asyncTask = new SubscriptionsFetcher(context, callback);
        if(runImmediately)
        {
            // Param order matters: doInBackground reads the filter at index 0 and the suspended
            // flag at index 1.
            AsyncTaskExecutionHelper.executeTask(asyncTask, new String[]{filter.getValue(), Boolean.toString(includeSuspended)
            });
        }
    }

    public GetUserSubscriptionsTask(final Context context,
        final UserSubscriptionsFilter filter, final boolean runImmediately,
        final SubscriptionsCallback callback)
    {
        // Defaults includeSuspended to false, so the query carries includeSuspended=false.
        this(context, filter, false, runImmediately, callback);
    }

    public final boolean isRunning()
    {
        // Only RUNNING counts, so a task still PENDING or already FINISHED reports false and
        // cancel leaves it alone.
        return asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    public final void cancel()
    {
        if(isRunning())
        {
            // Passing true allows the worker thread to be interrupted. A cancelled AsyncTask runs
            // onCancelled instead of onPostExecute, so neither onFinished nor onFailure reaches
            // the callback.
            asyncTask.cancel(true);
        }
    }

    /**
     * Each constant's value is the text sent as the filter query parameter.
     */
    public static enum UserSubscriptionsFilter
    {
        REGISTERED("registered"), UNREGISTERED("unregistered"), ALL("all"),
        PA_SUBSCRIPTIONS("pa-subscriptions"), OUTAGE_VOICE("outage-voice"),
        OUTAGE_ADSL("outage-adsl"), OUTAGE_CLARO_TV_IPTV_DTH("outage-iptv-dth"),
        MOBILE("mobile");

        public final String value;

        UserSubscriptionsFilter(final String val)
        {
            value = val;
        }

        /**
         * Only ALL and the three outage filters map to a cache key; any other filter gets the
         * empty string the method starts with.
         */
        public String getCacheKey()
        {
            String key = "";
            switch(this)
            {
                case ALL:
                {
                    key = CacheConstants.SUBSCRIPTIONS_KEY;
                    break;
                }

                case OUTAGE_VOICE:
                {
                    key = CacheConstants.CacheKeys.KEY_SUBSCRIPTIONS_FOR_VOICE_OUTAGE_REPORT.toString();
                    break;
                }

                case OUTAGE_ADSL:
                {
                    key = CacheConstants.CacheKeys.KEY_SUBSCRIPTIONS_FOR_ADSL_OUTAGE_REPORT.toString();
                    break;
                }

                case OUTAGE_CLARO_TV_IPTV_DTH:
                {
                    key = CacheConstants.CacheKeys.KEY_SUBSCRIPTIONS_FOR_IPTV_DTH_OUTAGE_REPORT.toString();
                    break;
                }
            }
            return key;
        }

        public String getValue()
        {
            return value;
        }
    }

    public static final class SubscriptionsFetcher extends AsyncTask<String,Void,ApiResponse>
    {
        /**
         * Held weakly so a pending request does not keep the Context alive; if it has been
         * collected, no request is sent and the callback gets onFailure(null).
         */
        public final WeakReference<Context> contextRef;
        public final SubscriptionsCallback callback;

        public SubscriptionsFetcher(final Context c,
            final SubscriptionsCallback cb)
        {
            contextRef = new WeakReference<>(c);
            callback = cb;
        }

        @Override
        public final void onPreExecute()
        {
            super.onPreExecute();
            callback.onStarted();
        }

        @Override
        public final ApiResponse doInBackground(final String... flag)
        {
            ApiResponse responseHolder = null;
            if(contextRef.get() != null)
            {
                final Context c = contextRef.get();
                final UserManager userManager = UserManager.getInstance(c);
                // Without a current user, responseHolder stays null, which onPostExecute reports
                // as a failure.
                if(userManager != null && userManager.getUser() != null)
                {
                    String baseUrl = ApiEndpoints.getSubscriptionsPath();
                    final HashMap<String, String> headers = ApiEndpoints.DOMAINS;
                    // The user id is the first format argument; the query uses the second and
                    // third positional arguments. For example, ALL with suspended excluded yields
                    // "?filter=all&includeSuspended=false".
                    final String urlWithParams = String.format(baseUrl +
                        "?filter=%2$s&includeSuspended=%3$s", userManager.getUser().getId(),
                        flag[0], flag[1]);

                    final ApiRequest request = new ApiRequest(Tokens.getAccessToken(c),
                        urlWithParams, null, c);

                    responseHolder = ApiClient.performHttpRequest2(request);
                }
            }
            return responseHolder;
        }

        @Override
        public final void onPostExecute(final ApiResponse responseHolder)
        {
            super.onPostExecute(responseHolder);
            // onFinished fires before the outcome is known, so the callback always gets it before
            // onBody or onFailure.
            callback.onFinished();
            // A 200 answer still counts as failure if the Context was collected meanwhile, because
            // parsing the list needs it.
            if(contextRef.get() != null && responseHolder != null &&
                responseHolder.getResponseCode() == 200)
            {
                final String body = (String)responseHolder.getResponseContent();
                callback.onBody(body);
                // The checks run in a fixed order, so a callback implementing several
                // sub-interfaces gets only the first match: list, then Account, then details. A
                // plain SubscriptionsCallback receives only the raw body.
                if(callback instanceof ListCallback)
                {
                    final ArrayList<Subscription> list = Subscription.listFromJson(contextRef.get(), body);
                    ((ListCallback)callback).onListLoaded(list);
                }
                else if(callback instanceof AccountCallback)
                {
                    final Account account = androidx.navigation.o_2.fromJson(Account.class, body);
                    ((AccountCallback)callback).onAccountLoaded(account);
                }
                else if(callback instanceof DetailsCallback)
                {
                    final SubscriptionDetails details = androidx.navigation.o_2.fromJson(SubscriptionDetails.class, body);
                    ((DetailsCallback)callback).onDetailsLoaded(details);
                }
            }
            else
            {
                // responseHolder may be null here, when there was no context, no user or no
                // response.
                callback.onFailure(responseHolder);
            }
        }
    }

    public static interface SubscriptionsCallback
    {
        public void onStarted();

        public void onFinished();

        public void onBody(String body);

        public void onFailure(final ApiResponse responseHolder);
    }

    public static interface ListCallback extends SubscriptionsCallback
    {
        public void onListLoaded(ArrayList<Subscription> subscriptionsList);
    }


    public static interface AccountCallback extends SubscriptionsCallback
    {
        public void onAccountLoaded(Account account);
    }

    public static interface DetailsCallback extends SubscriptionsCallback
    {
        public void onDetailsLoaded(SubscriptionDetails details);
    }

    /**
     * Loads the customer's subscriptions for one filter (params: the filter value, then
     * includeSuspended as "true"/"false") and reports through a LoadingAnimationCallback: the
     * loading animation runs while the request is out, the raw JSON goes to storeValueInCache, and
     * a ListTaskCallback or UserSubscriptionsCallback also receives the parsed Subscriptions list
     * (CreatePaExtCallback the lines' extension availabilities). Any answer other than 200 goes
     * to onTaskCompletedWithError.
     */
    public static final class GetUserSubscriptionsTaskAsyncTask extends AsyncTask<String, Void, ApiResponse>
    {
        private final WeakReference<Context> contextRef;
        private final LoadingAnimationCallback callback;

        public GetUserSubscriptionsTaskAsyncTask(final Context context, final LoadingAnimationCallback callback)
        {
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public final void onPreExecute()
        {
            if(callback != null)
            {
                callback.onStartLoadingAnimation();
            }
        }

        @Override
        public final ApiResponse doInBackground(final String... params)
        {
            // Once the Context is gone the request is skipped; onPostExecute then sees the null
            // context and returns without any callback.
            final Context context = contextRef.get();
            if(context == null)
            {
                return null;
            }
            final Customer customer = UserData.getInstance(context).getCustomer();
            // A missing customer becomes an empty id, and a single param defaults includeSuspended
            // to "false".
            final String url = String.format(ApiEndpoints.getSubscriptionsPath() + "?filter=%2$s&includeSuspended=%3$s",
                customer == null ? "" : customer.getUserId(), params[0], params.length > 1 ? params[1] : "false");
            return ApiClient.performHttpRequest2(new ApiRequest(context, Tokens.getAccessToken(context), url, "GET",
                null, null, null, false));
        }

        @Override
        public final void onPostExecute(final ApiResponse response)
        {
            final Context context = contextRef.get();
            // With no callback or no context, nothing is reported, including dismissal of the
            // loading animation.
            if(callback == null || context == null)
            {
                return;
            }
            callback.onDismissLoadingAnimation();
            if(response != null && response.getResponseCode() == 200)
            {
                final String body = (String) response.getResponseContent();
                // The raw body is cached before any parsing, for every callback type.
                callback.storeValueInCache(body);
                if(callback instanceof ListTaskCallback)
                {
                    ((ListTaskCallback) callback).onTaskCompletedSuccessfully(Subscriptions.fromJson(context, body));
                }
                else if(callback instanceof UserSubscriptionsCallback)
                {
                    ((UserSubscriptionsCallback) callback).onTaskCompletedSuccessfully(Subscriptions.fromJson(context, body));
                }
                else if(callback instanceof com.raldelix.miclaro.controller.CreatePaExtCallback)
                {
                    ((com.raldelix.miclaro.controller.CreatePaExtCallback) callback).showAvailability(
                        androidx.navigation.o_2.fromJson(com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailability.class, body));
                }
            }
            else
            {
                // A null response is swapped for a new ApiResponse, so onTaskCompletedWithError
                // never receives null.
                callback.onTaskCompletedWithError(response != null ? response : new ApiResponse());
            }
        }
    }
}
