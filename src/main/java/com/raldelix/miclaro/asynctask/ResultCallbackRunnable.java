/*
 * Runs one follow-up step chosen by taskId: either a further network call or the delivery of an
 * already fetched result to a listener. The three constructors pack their arguments into four
 * untyped fields in different layouts, and run() casts them back by id. Ids 6, 5 and 2 expect an
 * Activity, a String, a Handler and a listener; they perform a request and post the response
 * onward. Ids 0, 1, 3 and 4 expect an ApiResponse, a listener, the raw JSON and an entity, and
 * they report by HTTP status. If the layout and the id do not agree, run() throws
 * ClassCastException.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.b0_2;

import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskCallback;
import com.raldelix.miclaro.controller.notifications.NotificationCountListener;
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonTransactionCallback;
import com.raldelix.miclaro.entities.notifications.NotificationCenter;
import com.raldelix.miclaro.entities.notifications.NotificationCount;
import com.raldelix.miclaro.entities.outage.ChannelDetails;
import com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails.Suspension;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.menu.NotificationCenterTaskListener;
import com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback;
import com.raldelix.miclaro.fragments.outage.steps_screens.ChannelCheckCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.asynctask.outagereport.ResponseDispatchRunnable;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.net.HttpURLConnection;

public final class ResultCallbackRunnable implements Runnable {

    /* 0 = getSuspensionDetails */
    public final int taskId;
    /**
     * Holds the Activity for ids 2, 5 and 6 and the ApiResponse for ids 0, 1, 3 and 4.
     */
    public final Object source;
    /**
     * String input whose meaning depends on id: transaction id, full URL, card id or raw JSON.
     */
    public final Object value;
    /**
     * Holds the Handler for ids 2, 5 and 6 and the result listener for ids 0, 1, 3 and 4.
     */
    public final Object target;
    /**
     * The listener for ids 2, 5 and 6 and the entity built from the body for ids 0, 1, 3 and 4.
     */
    public final Object payload;

    /**
     * Always taskId 6; its slot layout matches the second constructor, so run() reads it the same
     * way as ids 5 and 2.
     */
    public ResultCallbackRunnable(String transactionId, Activity context, Handler handler,
                                  PaymentButtonTransactionCallback listener) {
        taskId = 6;
        value = transactionId;
        source = context;
        target = handler;
        payload = listener;
    }

    public ResultCallbackRunnable(Activity context, String url, Handler handler, Object listener, int id) {
        taskId = id;
        source = context;
        value = url;
        target = handler;
        payload = listener;
    }

    /**
     * Layout NetworkRequestRunnable uses for ids 0, 3 and 4: source is the response, target the
     * listener, value the raw JSON, payload the entity; the default branch reads the same slots as
     * scheduler, transport context, callback and event.
     */
    public ResultCallbackRunnable(Object cardListApiResponse, Object listener,
                                  Object creditCard, Object suspendedInfo, int id) {
        taskId = id;
        source = cardListApiResponse;
        target = listener;
        value = creditCard;
        payload = suspendedInfo;
    }

    @Override
    public void run() {

        int id = taskId;

        Object creditCardRef = value;
        Object suspendedInfoRef = payload;

        Object contextRef = source;
        Object listenerRef = target;

        switch (id) {
            case 6: {
                String transactionId = (String) creditCardRef;
                Activity context = (Activity) contextRef;
                Handler handler = (Handler) listenerRef;
                PaymentButtonTransactionCallback listener = (PaymentButtonTransactionCallback) suspendedInfoRef;

                String serverUrl = ApiEndpoints.getPaymentButtonUrl() + "/transactionStatus?transaction_id=".concat(
                        NetworkConstants.UrlPlaceHolders.getPlaceholderValue(NetworkConstants.UrlPlaceHolders.TRANSACTION_ID));
                // The placeholder text is appended as the transaction_id query value, then
                // String.replace swaps every occurrence of the TRANSACTION_ID value for the real
                // id.
                String completeRequestUrl = serverUrl.replace(NetworkConstants.UrlPlaceHolders.TRANSACTION_ID.getValue(), transactionId);
                String accessToken = Tokens.getAccessToken(context);
                ApiRequest request = new ApiRequest(context, accessToken, completeRequestUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(17, response, listener));
                break;
            }
            case 5: {
                Activity context = (Activity) contextRef;
                String serverUrl = (String) creditCardRef;
                Handler handler = (Handler) listenerRef;
                ValueTaskCallback listener = (ValueTaskCallback) suspendedInfoRef;

                // The URL is used exactly as given, and the token argument is null.
                ApiRequest request = new ApiRequest(context, null, serverUrl, "GET", null, null, null, false);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new ResponseDispatchRunnable(response, listener, 2));
                break;
            }
            case 0: {
                ApiResponse response = (ApiResponse) contextRef;
                SuspensionDetailCallback listener = (SuspensionDetailCallback) listenerRef;
                String accessToken = (String) creditCardRef;
                Suspension backResponse = (Suspension) suspendedInfoRef;

                // Only status 200 counts as success; any other code, including other 2xx codes
                // such as 201, sends the whole response to onTaskCompletedWithError. The String
                // passed with the value is the raw JSON from value.
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
                    listener.onValueReceived(backResponse, accessToken);
                else
                    listener.onTaskCompletedWithError(response);
                break;
            }
            case 1: {
                ApiResponse response = (ApiResponse) contextRef;
                ChannelCheckCallback listener = (ChannelCheckCallback) listenerRef;
                String accessToken = (String) creditCardRef;
                ChannelDetails backResponse = (ChannelDetails) suspendedInfoRef;

                if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
                    listener.onValueReceived(backResponse, accessToken);
                else
                    listener.onTaskCompletedWithError(response);
                break;
            }
            case 2: {
                Activity context = (Activity) contextRef;
                String creditCard = (String) creditCardRef;
                Handler handler = (Handler) listenerRef;
                CreditCardTaskCallback listener = (CreditCardTaskCallback) suspendedInfoRef;

                String userId = androidx.navigation.o_2.getActivityUserId(context);
                String serverUrl = ApiEndpoints.getCreditCardByIdFormat() + "/delete";
                // The template takes userId first and the card id second, and /delete has already
                // been appended to it.
                String completeRequestUrl = String.format(serverUrl, userId, creditCard);
                String accessToken = Tokens.getAccessToken(context);
                ApiRequest request = new ApiRequest(accessToken, completeRequestUrl, "DELETE", context);
                ApiResponse response = ApiClient.execute(request);
                handler.post(new b0_2(12, response, listener));
                break;
            }
            case 3: {
                ApiResponse response = (ApiResponse) contextRef;
                NotificationCenterTaskListener listener = (NotificationCenterTaskListener) listenerRef;
                String accessToken = (String) creditCardRef;
                NotificationCenter[] backResponse = (NotificationCenter[]) suspendedInfoRef;

                if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
                    listener.onValueReceived(backResponse, accessToken);
                else
                    listener.onTaskCompletedWithError(response);
                break;
            }
            case 4: {
                ApiResponse response = (ApiResponse) contextRef;
                NotificationCountListener listener = (NotificationCountListener) listenerRef;
                String accessToken = (String) creditCardRef;
                NotificationCount backResponse = (NotificationCount) suspendedInfoRef;

                if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
                    listener.onValueReceived(backResponse, accessToken);
                else
                    listener.onTaskCompletedWithError(response);
                break;
            }
            default: {
                // Any id outside 0 to 6 ends here, so the third constructor must have been given a
                // DefaultScheduler, a TransportContext, a TransportScheduleCallback and an
                // EventInternal, in that slot order.
                com.raldelix.miclaro.utilities.LibraryLambdas.run((DefaultScheduler) contextRef, DefaultScheduler.class, "lambda$schedule$1", (TransportContext) listenerRef,
                        (TransportScheduleCallback) creditCardRef, (EventInternal) suspendedInfoRef);
                break;
            }
        }
    }
}
