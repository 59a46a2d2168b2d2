package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.users.UserManager;
import com.raldelix.miclaro.users.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import accounts.Account;
import details.SubscriptionDetails;
import network.ApiUrls;
import network.HttpClient;
import network.HttpRequest;
import network.HttpResponse;
import subscriptions.Subscription;

/**
 * Holds one SubscriptionsFetcher; it is started here only when runImmediately is true, otherwise
 * the caller must execute asyncTask itself.
 */
public final class GetUserSubscriptionsTask
{
    public final SubscriptionsFetcher asyncTask;

    public GetUserSubscriptionsTask(final Context context,
        final UserSubscriptionsFilter filter, final boolean includeSuspended,
        final boolean runImmediately, final SubscriptionsCallback callback)
    {
        asyncTask = new SubscriptionsFetcher(context, callback);
        if(runImmediately)
        {
            // Arguments go in a fixed order: the filter's value at index 0 and includeSuspended as
            // "true"/"false" at index 1, which is how doInBackground reads them.
            AsyncTaskRunner.execute(asyncTask, new String[]{filter.getValue(), Boolean.toString(includeSuspended)
            });
        }
    }

    public GetUserSubscriptionsTask(final Context context,
        final UserSubscriptionsFilter filter, final boolean runImmediately,
        final SubscriptionsCallback callback)
    {
        // Defaults includeSuspended to false.
        this(context, filter, false, runImmediately, callback);
    }

    public final boolean isRunning()
    {
        // Only RUNNING counts, so a task not yet started (PENDING) or already FINISHED reports
        // false.
        return asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    public final void cancel()
    {
        // A PENDING task is not cancelled here and can still be executed later.
        if(isRunning())
        {
            asyncTask.cancel(true);
        }
    }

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
         * Only ALL and the three outage filters have a cache key; every other filter gets an empty
         * key.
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

    public static final class SubscriptionsFetcher extends AsyncTask<String,Void,HttpResponse>
    {
        /**
         * A weak reference keeps the task from holding the context alive; it is checked again
         * before each use.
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
            // Runs on the main thread before the request, so callers can show progress.
            callback.onStarted();
        }

        @Override
        public final HttpResponse doInBackground(final String... flag)
        {
            HttpResponse responseHolder = null;
            // If the context is gone or there is no user, null is returned and onPostExecute
            // reports it through onFailure.
            if(contextRef.get() != null)
            {
                final Context c = contextRef.get();
                final String msisdn = UserSession.getMsisdn(c);
                final UserManager userManager = UserManager.getInstance(c);
                if(userManager != null && userManager.getUser() != null)
                {
                    String baseUrl = ApiUrls.getUserSubscriptionsUrl();
                    final HashMap<String, String> headers = ApiUrls.defaultHeaders;
                    // The user id is positional argument 1, used only if the base URL has a %1$s
                    // placeholder. Any other '%' in the base URL is read as a format specifier.
                    // Example: ALL without suspended gives "?filter=all&includeSuspended=false".
                    final String urlWithParams = String.format(baseUrl +
                        "?filter=%2$s&includeSuspended=%3$s", userManager.getUser().getId(),
                        flag[0], flag[1]);

                    final HttpRequest request = new HttpRequest(msisdn,
                        urlWithParams, null, c);

                    responseHolder = HttpClient.execute(request);
                }
            }
            return responseHolder;
        }

        @Override
        public final void onPostExecute(final HttpResponse responseHolder)
        {
            super.onPostExecute(responseHolder);
            // onFinished always comes first, before either the success or the failure callbacks.
            callback.onFinished();
            // Success needs the context still alive, a non-null response and status 200. Anything
            // else, including a collected context, goes to onFailure, possibly with null.
            if(contextRef.get() != null && responseHolder != null &&
                responseHolder.statusCode == 200)
            {
                final String body = (String)responseHolder.body;
                // onBody gets the raw body for every callback kind, before any typed result.
                callback.onBody(body);
                // Only the first matching subtype is served, in the order list, account, details.
                // A callback implementing several gets only the list.
                if(callback instanceof ListCallback)
                {
                    final ArrayList<Subscription> list = Subscription.listFromJson(contextRef.get(), body);
                    ((ListCallback)callback).onListLoaded(list);
                }
                else if(callback instanceof AccountCallback)
                {
                    final Account account = (Account)androidx.activity.f_2.h(Account.class, body);
                    ((AccountCallback)callback).onAccountLoaded(account);
                }
                else if(callback instanceof DetailsCallback)
                {
                    final SubscriptionDetails details = (SubscriptionDetails)androidx.activity.f_2.h(SubscriptionDetails.class, body);
                    ((DetailsCallback)callback).onDetailsLoaded(details);
                }
            }
            else
            {
                callback.onFailure(responseHolder);
            }
        }
    }

    /**
     * Contract: onStarted, then onFinished, then either onBody (plus one typed callback) or
     * onFailure.
     */
    public static interface SubscriptionsCallback
    {
        public void onStarted();

        public void onFinished();

        public void onBody(String body);

        public void onFailure(final HttpResponse responseHolder);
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
}
