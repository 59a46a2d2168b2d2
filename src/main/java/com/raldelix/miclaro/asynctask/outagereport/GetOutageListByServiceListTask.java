/*
 * Fetches the outage cases of one service (msisdn) for the signed-in customer and reports them to
 * an OutageCasesCallback. doInBackground builds the request on a worker thread from the stored
 * access token and the customer's user id. onPostExecute then maps the status code to a callback
 * method on the main thread; for a 200 it hands the body to parseAndNotify, which turns it into a
 * list of cases. "No outages" always reaches the callback as an empty list through onSuccessful,
 * never as a failure.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageCaseListResponse;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.internal.LinkedTreeMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds {@link Task}.
 */
public final class GetOutageListByServiceListTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    private final Context context;
    private final String msisdn;
    private final OutageCasesCallback callback;

    // The trailing int is ignored; it only gives this constructor a distinct signature.
    public Task(final Context context, final String msisdn, final OutageCasesCallback callback, final int unused) {
        this(context, msisdn, callback);
    }

    private Task(final Context context, final String msisdn, final OutageCasesCallback callback) {
        this.context = context;
        this.msisdn = msisdn;
        this.callback = callback;
    }

    /**
     * Returns null when there is no access token or no customer in UserData, so no request is
     * sent; onPostExecute reports that null as UNKNOWN.
     */
    public ApiResponse doInBackground(final Void... voids) {
        final String token = Tokens.getAccessToken(context);
        if (token != null) {
            final UserData userData = UserData.getInstance(context);
            if (userData != null && userData.getCustomer() != null) {
                final String userId = userData.getCustomer().getUserId();
                final HashMap<String, String> domains = ApiEndpoints.DOMAINS;
                // With user id "u1" and msisdn "555" the path is the customers URL followed by
                // "/u1/v2/outage/555"; String.format inserts both values as given, without URL
                // encoding.
                final String url = String.format(ApiEndpoints.getCustomersUrl() + "/%1$s/v2" + "/outage/%2$s",
                        userId, msisdn);
                return ApiClient.performHttpRequest2(new ApiRequest(context, token, url, "GET", null, null, null, false));
            }
        }
        return null;
    }

    /**
     * A blank or missing body and a missing case list all count as success with no cases; any
     * exception while parsing is printed, recorded in Crashlytics and reported as SERVER_ERROR.
     */
    private void parseAndNotify(final String json) {
        try {
            if (json == null || json.trim().isEmpty()) {
                callback.onSuccessful(Collections.emptyList());
                return;
            }

            final OutageCaseListResponse response = OutageCasesFetcher.getGson().fromJson(json, OutageCaseListResponse.class);
            if (response == null || response.getCases() == null) {
                callback.onSuccessful(Collections.emptyList());
                return;
            }

            final List<CustomerOutages.Case> cases = new ArrayList<>();
            // Gson fills an untyped collection with LinkedTreeMap objects, so each such item is
            // written back to JSON and read again as a CustomerOutages.Case; items of any other
            // type are left out of the result.
            for (Object item : response.getCases()) {
                if (item instanceof LinkedTreeMap) {
                    final String caseJson = OutageCasesFetcher.getGson().toJson(item);
                    final CustomerOutages.Case caseItem = OutageCasesFetcher.getGson().fromJson(caseJson, CustomerOutages.Case.class);
                    cases.add(caseItem);
                } else if (item instanceof CustomerOutages.Case) {
                    cases.add((CustomerOutages.Case) item);
                }
            }
            callback.onSuccessful(cases);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
        }
    }

    @Override
    public void onPostExecute(final ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);
        if (apiResponse == null) {
            callback.onFailure(UseCaseErrorTypes.UNKNOWN);
            return;
        }
        final int responseCode = apiResponse.getResponseCode();
        if (responseCode == 403) {
            // A 403 goes to the callback as an ended session rather than as a failure.
            callback.onInvalidSession();
        } else if (responseCode == 404
                && apiResponse.getMessageError() != null
                && apiResponse.getMessageError().getCode() != null
                && apiResponse.getMessageError().getCode().equals("101")) {
            // A 404 whose error code is "101" means the service has no outage cases and is
            // reported as an empty success; this check must come before the generic non-200
            // branch, which would otherwise report NETWORK_FAILED.
            callback.onSuccessful(Collections.emptyList());
        } else if (responseCode != 200) {
            callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
        } else {
            // Only a 200 reaches parsing, and the body is cast to String.
            parseAndNotify((String) apiResponse.getResponseContent());
        }
    }
}
}
