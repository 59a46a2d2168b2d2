/*
 * Performs one HTTP request chosen by the operation number and posts the outcome back through a
 * Handler. Every constructor fills the same seven final fields, and run reads key, channel,
 * payload and callback differently per operation, casting each to the type that branch expects.
 * run calls ApiClient.performHttpRequest directly, so the request executes on whatever thread runs
 * this Runnable, and only the posted result runnable reaches the handler's thread. Operation 3
 * authenticates with the token carried in payload, the default branch passes a null token, and the
 * remaining branches read the token from Tokens.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.raldelix.miclaro.controller.amazon.ActivationCallbacks;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeSubscriptionActivity;
import com.raldelix.miclaro.entities.outage.ChannelDetails;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.menu.ServicePersonalizationCallback;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryViewMoreCallback;
import com.raldelix.miclaro.fragments.notifications.NotificationSettingToggleCallback;
import com.raldelix.miclaro.fragments.outage.steps_screens.ChannelCheckCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.presentation.viewmodels.ContinuationTaskCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public final class NetworkRunnable
        implements Runnable {
    /**
     * Cast in run to the callback type the chosen branch needs, so a mismatched object fails with
     * ClassCastException when run executes, not at construction.
     */
    public final Object callback;
    /**
     * Its meaning depends on the operation: it is concatenated into the path in 1, offered as the
     * %1$s format argument in 0, 2 and 3, and used as the complete request URL in 4 and the
     * default branch.
     */
    public final String key;
    /**
     * Holds a String (the body, the token or a query value) in every branch except 4, where it is
     * the CreditCard whose fields build the body.
     */
    public final Object payload;
    /**
     * Holds the query value in 0, the format argument in 1 and 2, the phone number sent in 3,
     * accountClient in 4, and the HTTP method in the default branch.
     */
    public final String channel;
    /**
     * Cast to Activity in 0, 2 and 4 and to the subscription activity in 3, while 1 and the
     * default branch use it as a plain Context.
     */
    public final Context context;
    /**
     * Receives every result runnable, so callbacks run on this handler's looper thread rather than
     * on the thread executing run.
     */
    public final Handler handler;
    /**
     * Selects the branch in run, and any value other than 0 to 4 falls into the default branch.
     */
    public final int operation;

    /**
     * Fixes operation 4: the token argument becomes the endpoint URL stored in key, and
     * accountClient goes into channel for the request body.
     */
    public NetworkRunnable(Activity activity, String token, CreditCard creditCard, String accountClient, Handler handler, ContinuationTaskCallback continuationTaskCallback) {
        this.operation = 4;
        this.context = activity;
        this.key = token;
        this.payload = creditCard;
        this.channel = accountClient;
        this.handler = handler;
        this.callback = continuationTaskCallback;
    }


    /**
     * Each branch builds its URL, performs the request, then posts a runnable carrying the
     * response and callback. Nothing is caught, so an exception from a cast or from the request
     * ends run before anything is posted.
     */
    @Override
    public final void run() {
        switch (this.operation) {
            case 0: {
                Activity activity = (Activity) this.context;
                String accessToken = (String) this.payload;
                ChannelCheckCallback callback0 = (ChannelCheckCallback) this.callback;
                String token = Tokens.getAccessToken(activity);
                // %2$s takes channel as the msisdn value and %3$s takes payload as the channel
                // value, while the request authenticates with the token from Tokens.
                final String endpoint = String.format(ApiEndpoints.getOutageUrl() + "/channelDetail?msisdn=%2$s&channel=%3$s", key, channel, accessToken);
                final ApiResponse result = ApiClient.performHttpRequest(new ApiRequest(activity, token, endpoint, "GET", null, null, null, false));
                final String body = (String) result.getResponseContent();
                // The posted runnable receives the raw response, the body string and the value
                // built from that body for ChannelDetails.
                final ChannelDetails channelDetails = androidx.navigation.o_2.fromJson(ChannelDetails.class, body);

                handler.post(new ResultCallbackRunnable(result, callback0, body, channelDetails, 1));
                break;
            }
            case 1: {
                final String json = (String) this.payload;
                ServicePersonalizationCallback callback1 = (ServicePersonalizationCallback) this.callback;
                String saasTokenId = Tokens.getAccessToken(this.context);
                // key is concatenated into the pattern before String.format runs, so a % inside
                // key would be parsed as a format specifier, and channel fills whatever specifiers
                // the resulting pattern holds.
                String serviceToUseSubscriptionId = String.format(ApiEndpoints.getSubscriptionsUrl().concat("/" + key + "/logServicePersonalization"), channel);
                ApiResponse apiResponse = ApiClient.performHttpRequest(new ApiRequest(this.context, saasTokenId, serviceToUseSubscriptionId, "POST", json, null, null, false));
                handler.post(new androidx.appcompat.app.b0_2(4, apiResponse, callback1));
                break;
            }
            case 2: {
                Activity activity0 = (Activity) this.context;
                String json1 = (String) this.payload;
                ServiceSummaryViewMoreCallback serviceSummaryViewMoreCallback = (ServiceSummaryViewMoreCallback) this.callback;
                String saasTokenId2 = Tokens.getAccessToken(activity0);

                // %2$s places channel in the path, and key is supplied as the first argument for
                // any %1$s in the base URL.
                String serviceLogUsageEndpoint = String.format(ApiEndpoints.getSubscriptionsUrl() + "/%2$s/logServiceUsage/new", key, channel);
                ApiResponse apiResponse2 = ApiClient.performHttpRequest(new ApiRequest(activity0, saasTokenId2, serviceLogUsageEndpoint, "POST", json1, null, null, false));
                handler.post(new androidx.appcompat.app.b0_2(10, apiResponse2, serviceSummaryViewMoreCallback));
                break;
            }
            case 3: {
                AmazonPrimeSubscriptionActivity activity1 = (AmazonPrimeSubscriptionActivity) this.context;
                String authToken = (String) this.payload;
                ActivationCallbacks callback3 = (ActivationCallbacks) this.callback;
                final String phone = key;
                String number = this.channel;
                // key fills %1$s after the base URL, and the request is sent with the token from
                // payload instead of one read from Tokens.
                String url = String.format(ApiEndpoints.getAmazonUrl() + "%1$s/createProductOrder", phone);

                // The body is a JSON object holding phoneNumber taken from channel plus fixed type
                // and name values, serialised by a fresh Gson.
                HashMap data = androidx.navigation.o_2.hashMapOf("phoneNumber", number, "type", "AMAZON_PRIME");
                data.put("name", "Example Carrier App");
                String json0 = (new Gson()).toJson(data);
                ApiResponse response = ApiClient.performHttpRequest(new ApiRequest(activity1, authToken, url, "POST", json0, null, null, false));

                handler.post(new androidx.appcompat.app.b0_2(11, response, callback3));
                break;
            }
            case 4: {
                final Activity context = (Activity) this.context;
                final CreditCard creditCard = (CreditCard) this.payload;
                final ContinuationTaskCallback callback = (ContinuationTaskCallback) this.callback;
                String token = Tokens.getAccessToken(context);

                Gson gson = new GsonBuilder().create();
                // The body combines accountClient from channel with three fields read from the
                // card, so a null card throws NullPointerException here before any request is
                // made.
                final HashMap data = androidx.navigation.o_2.hashMapOf("accountClient", channel);
                data.put("bankId", creditCard.getBankId());
                data.put("documentOwner", creditCard.getDocumentOwner());
                data.put("documentTypeOwner", creditCard.getDocumentTypeOwner());

                final String body = gson.toJson(data);
                final String endpoint = key;

                final ApiResponse response =
                        ApiClient.performHttpRequest(new ApiRequest(context, token, endpoint, "POST", body, null, null, false));

                handler.post(new androidx.appcompat.app.b0_2(14, response, callback));
            }
            // This break sits after the case block's closing brace, yet execution still reaches
            // it, so case 4 never falls into the default branch.
            break;
            default: {
                final String info = (String) this.payload;
                NotificationSettingToggleCallback callback4 = (NotificationSettingToggleCallback) this.callback;
                final String url2 = key;
                String method = channel;
                // key is used as the URL and channel as the HTTP method, and the token argument is
                // null, unlike in every other branch.
                ApiResponse response2 = ApiClient.performHttpRequest(new ApiRequest(context, null, url2, method, info, null, null, false));
                handler.post(new androidx.appcompat.app.b0_2(16, response2, callback4));
                break;
            }
        }
    }


    /**
     * General constructor: the caller chooses the operation and must supply a context, payload and
     * callback matching that branch. payload can only be a String here, so operation 4 needs the
     * CreditCard constructor.
     */
    public NetworkRunnable(Context context, String key, String channel, String payload, Handler handler, Object callback, int operation) {
        this.operation = operation;
        this.context = context;
        this.key = key;
        this.channel = channel;
        this.payload = payload;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Fixes operation 3: customerPath becomes the URL segment, phoneNumber becomes the body value,
     * and authToken becomes the request token.
     */
    public NetworkRunnable(String customerPath, String phoneNumber, AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity, String authToken, Handler handler, ActivationCallbacks callback) {
        this.operation = 3;
        this.key = customerPath;
        this.channel = phoneNumber;
        this.context = amazonPrimeSubscriptionActivity;
        this.payload = authToken;
        this.handler = handler;
        this.callback = callback;
    }
}
