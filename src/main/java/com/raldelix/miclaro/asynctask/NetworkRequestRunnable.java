/*
 * Runs one network call chosen by taskId and hands the outcome to a Handler. The constructors only
 * store values in five untyped fields. run() casts those fields to the types each case needs,
 * builds the endpoint URL with String.format, sends an ApiRequest through ApiClient.execute, and
 * posts a result runnable to handler so the listener runs on the handler's thread. Cases 0, 11 and
 * 12 turn the body into an entity here and pass both the raw JSON and that object to
 * ResultCallbackRunnable, whose matching case decides by HTTP status.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.b0_2;

import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.RegisterCreditCardTaskListener;
import com.raldelix.miclaro.controller.UpdateCreditCardTaskListener;
import com.raldelix.miclaro.entities.notifications.NotificationCenter;
import com.raldelix.miclaro.entities.notifications.NotificationCount;
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticRequest;
import com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails.Suspension;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.menu.NotificationCenterTaskListener;
import com.raldelix.miclaro.fragments.menu.ProvisioningLogCallback;
import com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback;
import com.raldelix.miclaro.controller.notifications.NotificationCountListener;
import com.raldelix.miclaro.controller.offers.RoamingZonesQueryListener;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.asynctask.outagereport.ResponseDispatchRunnable;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * All fields are final, so one instance always performs the same request with the same inputs.
 */
public final class NetworkRequestRunnable implements Runnable {

    /* 0 = getSuspensionDetails */
    /* 1 = logOrder */
    /* 2 = postMsisdn */
    /* 3 = registerBiometricState */
    /* 4 = getOutageDetails */
    /* 5 = logDetailRecurringPayment */
    /* 6 = registerRoamingZonesLookUpRequest */
    /* 7 = registerCreditCard */
    /* 8 = updateCreditCard */
    /* 9 = diagnoseSubscription */
    /* 10 = getClientIptvDetail */
    /* 11 = getNotificationsCenter */
    /* 12 = getNotificationCount */
    /* other = postWithoutAccessToken */
    public final int taskId;

    public final Context context;
    /**
     * Used as a format template by most cases, as the complete endpoint by cases 7, 8 and default,
     * and in cases 11 and 12 it fills the ApiRequest argument that other cases fill with
     * Tokens.getAccessToken.
     */
    public final String url;
    /**
     * Request input whose type depends on taskId: a String for every case except 9, which expects
     * a SubscriptionDiagnosticRequest that Gson turns into the body.
     */
    public final Object payload;
    public final Handler handler;
    /**
     * Usually the listener that receives the posted result, cast to the callback type its case
     * expects; the taskId 2 constructor stores a String here instead, which becomes the msisdn in
     * the request body.
     */
    public final Object target;

    /**
     * Fixes taskId at 2: transactionId becomes the URL template, cellPhone the value formatted
     * into it, and eventId the msisdn in the JSON body, so in case 2 eventId, not cellPhone, is
     * the number sent.
     */
    public NetworkRequestRunnable(BaseActivity context, String transactionId, String cellPhone,
                                  String eventId, Handler handler) {
        taskId = 2;
        this.context = context;
        url = transactionId;
        payload = cellPhone;
        this.handler = handler;
        target = eventId;
    }

    /**
     * id selects the case in run(), and clientMsisdn and ratePlanRequestId are kept untyped, so
     * the caller must pass the types that case casts to or run() throws ClassCastException.
     */
    public NetworkRequestRunnable(Context context, String url, Object clientMsisdn,
                                  Handler handler, Object ratePlanRequestId, int id) {
        taskId = id;
        this.context = context;
        this.url = url;
        payload = clientMsisdn;
        this.handler = handler;
        target = ratePlanRequestId;
    }

    @Override
    public void run() {

        int id = taskId;

        Handler handler = this.handler;
        Object ratePlanRequestIdRef = target;

        String url = this.url;
        Context context = this.context;
        Object clientMsisdnRef = payload;

        // Each case blocks on ApiClient.execute before posting, so the listener is not called
        // until a response object exists.
        switch (id) {
            case 0:
            {
                Activity _context = (Activity) context;
                String plainClientMsisdn = (String) clientMsisdnRef;
                SuspensionDetailCallback listener = (SuspensionDetailCallback) ratePlanRequestIdRef;

                String serverToken = Tokens.getAccessToken(_context);

                // Example: with msisdn "123" the %2$s slot gives a URL ending in
                // /detail?msisdn=123; url is the first format argument, and String.format ignores
                // arguments the template never references.
                String completeRequestUrl = String.format(ApiEndpoints.getSuspensionUrl() + "/detail?msisdn=%2$s", url, plainClientMsisdn);
                ApiRequest request = new ApiRequest(_context, serverToken, completeRequestUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);

                String json = (String) response.getResult();
                // The Suspension is produced from the body before any status check.
                // ResultCallbackRunnable case 0 then calls onValueReceived with it and the raw
                // JSON on status 200, or onTaskCompletedWithError with the response otherwise.
                Suspension backResponse = androidx.navigation.o_2.fromJson(Suspension.class, json);
                handler.post(new ResultCallbackRunnable(response, listener, json, backResponse, id));
                break;
            }
            case 1:
            {
                Activity _context = (Activity) context;
                String plainClientMsisdn = (String) clientMsisdnRef;
                ProvisioningLogCallback listener = (ProvisioningLogCallback) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                String completeUrl = String.format(androidx.navigation.o_2.buildIdPlaceholderUrl(new StringBuilder(), "/orders/log"), url, plainClientMsisdn);
                // The same msisdn string is both a URL format argument and the whole POST body.
                ApiRequest request = new ApiRequest(_context, accessToken, completeUrl, "POST", plainClientMsisdn, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(5, response, listener));
                break;
            }
            case 2:
            {
                BaseActivity _context = (BaseActivity) context;
                String type = (String) clientMsisdnRef;
                String plainClientMsisdn = (String) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                // The msisdn in the body comes from target, while payload only fills the URL
                // template on the next line.
                String requestJson = androidx.navigation.o_2.toJson(androidx.navigation.o_2.hashMapOf("msisdn", plainClientMsisdn));
                String completeRequestUrl = String.format(url, type);
                ApiRequest request = new ApiRequest(_context, accessToken, completeRequestUrl, "POST", requestJson, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new androidx.compose.material.ripple.y_2(response, 11));
                break;
            }
            case 3:
            {
                // Cases 3, 6, 11, 12 and default use context without casting it to Activity, so
                // any Context works for them.
                GenericTaskCallback listener = (GenericTaskCallback) ratePlanRequestIdRef;
                String json = (String) clientMsisdnRef;

                String accessToken = Tokens.getAccessToken(context);

                String completeRequestUrl = String.format(androidx.navigation.o_2.buildIdPlaceholderUrl(new StringBuilder(), "/biometricConf"), url);
                ApiRequest request = new ApiRequest(context, accessToken, completeRequestUrl, "POST", json, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(6, response, listener));
                break;
            }
            case 4:
            {
                Activity _context = (Activity) context;
                String plainClientMsisdn = (String) clientMsisdnRef;
                com.bumptech.glide.load.model.u_2 listener = (com.bumptech.glide.load.model.u_2) ratePlanRequestIdRef;

                String serverToken = Tokens.getAccessToken(_context);

                String completeRequestUrl = String.format(ApiEndpoints.getOutageUrl() + "/outageDetails", url);
                // The case number goes in the JSON body under "caseNumber"; url is the only format
                // argument.
                String requestJson = androidx.navigation.o_2.toJson(androidx.navigation.o_2.hashMapOf("caseNumber", plainClientMsisdn));
                ApiRequest request = new ApiRequest(_context, serverToken, completeRequestUrl, "POST", requestJson, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(7, response, listener));
                break;
            }
            case 5:
            {
                Activity _context = (Activity) context;
                String plainClientMsisdn = (String) clientMsisdnRef;
                GenericTaskCallback listener = (GenericTaskCallback) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                String completeRequestUrl = String.format(ApiEndpoints.getRecurringPaymentUrl() + "/logDetailRecurringPayment", url);
                ApiRequest request = new ApiRequest(_context, accessToken, completeRequestUrl, "POST", plainClientMsisdn, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new TaskResultDispatcher(response, listener, 3));

                break;
            }
            case 6:
            {
                String plainClientMsisdn = (String) clientMsisdnRef;
                RoamingZonesQueryListener listener = (RoamingZonesQueryListener) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(context);

                // The path added to the roaming base is /sock_roaming_zones/log, and the body is
                // the empty JSON object {}.
                String completeRequestUrl = String.format(ApiEndpoints.getRoamingUrl() + "/sock_roaming_zones".concat("/log"), url, plainClientMsisdn);
                ApiRequest request = new ApiRequest(context, accessToken, completeRequestUrl, "POST", "{}", null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(9, response, listener));
                break;
            }
            case 7: {
                Activity _context = (Activity) context;
                String type = (String) clientMsisdnRef;
                RegisterCreditCardTaskListener listener = (RegisterCreditCardTaskListener) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                // Cases 7 and 8 send payload as the body to url unchanged and differ only in
                // method: POST for 7, PUT for 8.
                ApiRequest request = new ApiRequest(_context, accessToken, url, "POST", type, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(13, response, listener));
                break;
            }
            case 8: {
                Activity _context = (Activity) context;
                String type = (String) clientMsisdnRef;
                UpdateCreditCardTaskListener listener = (UpdateCreditCardTaskListener) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                ApiRequest request = new ApiRequest(_context, accessToken, url, "PUT", type, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(15, response, listener));
                break;
            }
            case 9:
            {
                Activity _context = (Activity) context;
                SubscriptionDiagnosticRequest toBeDiagnosedSubscription = (SubscriptionDiagnosticRequest) clientMsisdnRef;
                ValueTaskCallback listener = (ValueTaskCallback) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                String serverUrl = ApiEndpoints.getOutageUrl() + "/diagnose";
                String completeRequestUrl = String.format(serverUrl, url);
                // Gson serializes the request object's fields into the body; a null payload
                // becomes the text null.
                String requestJson = new Gson().toJson(toBeDiagnosedSubscription);
                ApiRequest request = new ApiRequest(_context, accessToken, completeRequestUrl, "POST", requestJson, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new ResponseDispatchRunnable(response, listener, 0));
                break;
            }
            case 10: {
                Activity _context = (Activity) context;
                String clientMsisdn = (String) clientMsisdnRef;
                ValueTaskCallback listener = (ValueTaskCallback) ratePlanRequestIdRef;

                String accessToken = Tokens.getAccessToken(_context);

                String serverUrl = ApiEndpoints.getOutageUrl() + "/iptvClientDetail?msisdn=%2$s";
                // Example: msisdn "123" yields a URL ending in /iptvClientDetail?msisdn=123.
                String completeRequestUrl = String.format(serverUrl, url, clientMsisdn);
                ApiRequest request = new ApiRequest(_context, accessToken, completeRequestUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new ResponseDispatchRunnable(response, listener, 1));
                break;
            }
            case 11:
            {
                String clientMsisdn = (String) clientMsisdnRef;
                NotificationCenterTaskListener listener = (NotificationCenterTaskListener) ratePlanRequestIdRef;

                String serverUrl = ApiEndpoints.getNotificationsUrl() + "notificationByClientID/%1$s";
                String completeRequestUrl = String.format(serverUrl, clientMsisdn);
                // No token is fetched here; url takes the argument position of the token, and %1$s
                // takes the client id, so "42" gives notificationByClientID/42.
                ApiRequest request = new ApiRequest(context, url, completeRequestUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);

                // With a null result nothing is posted, so the listener gets neither a value nor
                // an error for this call.
                if (response.getResult() != null) {
                    String json = (String) response.getResult();
                    NotificationCenter[] backResponse = androidx.navigation.o_2.fromJson(NotificationCenter[].class, json);
                    // id 3 selects ResultCallbackRunnable's NotificationCenterTaskListener branch,
                    // which calls onValueReceived only on status 200.
                    handler.post(new ResultCallbackRunnable(response, listener, json, backResponse, 3));
                }
                break;
            }
            case 12:
            {
                String clientMsisdn = (String) clientMsisdnRef;
                NotificationCountListener listener = (NotificationCountListener) ratePlanRequestIdRef;

                String serverUrl = ApiEndpoints.getNotificationsUrl() + "notificationCount/%1$s";
                String completeRequestUrl = String.format(serverUrl, clientMsisdn);
                ApiRequest request = new ApiRequest(context, url, completeRequestUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);

                if (response.getResult() != null) {
                    // The result is round-tripped through JsonParser, which throws
                    // JsonSyntaxException on malformed text, and String.valueOf renders the
                    // JsonElement back as compact JSON before conversion.
                    String json = String.valueOf(JsonParser.parseString(response.getResult().toString()));
                    NotificationCount backResponse = androidx.navigation.o_2.fromJson(NotificationCount.class, json);
                    handler.post(new ResultCallbackRunnable(response, listener, json, backResponse, 4));
                }
                break;
            }
            // Any taskId outside 0 to 12, negative ones included, ends here: payload is POSTed as
            // the body to url with a null token argument, and TaskResultDispatcher reports with id
            // 4.
            default: {
                String requestJson = (String) clientMsisdnRef;
                GenericTaskCallback listener = (GenericTaskCallback) ratePlanRequestIdRef;

                ApiRequest request = new ApiRequest(context, null, url, "POST", requestJson, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new TaskResultDispatcher(response, listener, 4));
                break;
            }
        }
    }
}
