package com.raldelix.miclaro.asynctask.recurringpayments;

import android.content.Context;

import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * The recurring payment requests of the signed-in customer ("customers/{id}/recurring_payments").
 * Run off the main thread.
 */
final class RecurringPaymentRequests {

    private RecurringPaymentRequests() {
    }

    private static String customerId(Context context) {
        Customer customer = UserData.getInstance(context).getCustomer();
        return customer == null ? "" : customer.getUserId();
    }

    /**
     * Lists the recurring payments; with a service id only those of that subscription.
     */
    static ApiResponse list(Context context, String serviceId) {
        String url = String.format(ApiEndpoints.getRecurringPaymentUrl(), customerId(context));
        if (serviceId != null) {
            url = url + "?subscriptionId=" + serviceId;
        }
        return ApiClient.performHttpRequest2(new ApiRequest(context, Tokens.getAccessToken(context), url, "GET",
                null, null, null, false));
    }

    /**
     * Schedules a new recurring payment, or, when the body names an "operation" (UPDATE or
     * DELETE), applies that operation to an existing one.
     */
    static ApiResponse send(Context context, String json) {
        boolean hasOperation = json != null && (json.contains("\"operation\"") || json.contains("\"oparation\""));
        String path = hasOperation ? ApiEndpoints.getRecurringPaymentUrl() : ApiEndpoints.getNewRecurringPaymentsPath();
        String url = String.format(path, customerId(context));
        return ApiClient.performHttpRequest2(new ApiRequest(context, Tokens.getAccessToken(context), url, "POST",
                json, null, null, false));
    }
}
