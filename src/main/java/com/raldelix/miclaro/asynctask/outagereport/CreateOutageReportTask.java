/*
 * Submits an outage report JSON for the current user as a POST and maps the response to UI actions
 * on an OutageReportSubmitCallback. doInBackground returns null without a request when the
 * activity is gone. onPostExecute shows a processing error for a null response and otherwise
 * dispatches on the status code; 400 and 406 are further split by fields of the error payload. The
 * contract is always cast to OutageReportSubmitCallback. Any exception during dispatch, including
 * a failed cast or number parse, is caught, shown as a processing error and logged.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.outage.OutageReportSubmitCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import java.lang.ref.WeakReference;

/**
 * Holds {@link CreateOutageReportAsyncTask}.
 */
public final class CreateOutageReportTask {

static class CreateOutageReportAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakReferenceContext;
    private final OutageReportContract contract;

    public CreateOutageReportAsyncTask(Activity activity, OutageReportContract contract) {
        this.contract = contract;
        this.weakReferenceContext = new WeakReference(activity);
    }

    public ApiResponse doInBackground(String... params) {
        Context context = this.weakReferenceContext.get();
        if (context != null) {
        	String token = Tokens.getAccessToken(context);
        	String userId = o_2.getUserId(context);
        	// The outage path has a single placeholder, which takes the user id.
        	String path = String.format(ApiEndpoints.getOutagePath(), new Object[] {userId});
            // params[0] is sent unchanged as the request body.
            return ApiClient.performHttpRequest2(new ApiRequest(context, token, path, "POST", params[0], null, null, false));
        }
        return null;
    }

    public void onPostExecute(ApiResponse response) {
        try {
            if (response == null) {
            	((OutageReportSubmitCallback)this.contract).showProcessingError();
                return;
            }
            // The nested checks below dispatch on status: 200 succeeds, and 400 and 406 inspect
            // the error payload. 403 navigates home, 499 shows the response error, and any other
            // code shows a processing error and logs.
            int responseCode = response.getResponseCode();
            if (responseCode != 200) {
                if (responseCode != 400) {
                    // A 403 goes straight to navigateToHome without reading the error payload.
                    if (responseCode != 403) {
                        if (responseCode != 406) {
                            if (responseCode != 499) {
                            	((OutageReportSubmitCallback)this.contract).showProcessingError();
                                // The logged text is the formatted code and message when both the
                                // payload and its code exist; otherwise it is a fixed notice.
                                String errorMessage = (response.getMessageError() != null) && (response.getMessageError().getCode() != null) ? AppUtils.formatError(response.getMessageError().getCode(), response.getMessageError().getMessage()) : "No error message received";
                                AppUtils.logMessage(6, AppUtils.buildTag(OutageReportTaskStarter.class, ".onPostExecute()", "Error - response " + String.valueOf(response.getResponseCode()) + "from WS"), errorMessage);
                                return;
                            }
                            ((OutageReportSubmitCallback)this.contract).showResponseError(response);
                            // For 499, showResponseError has already run; the server message is
                            // logged only when an error payload exists.
                            if (response.getMessageError() != null) {
                                AppUtils.logMessage(6, AppUtils.buildTag(OutageReportTaskStarter.class, ".onPostExecute()", "Error - response " + String.valueOf(response.getResponseCode()) + "from WS"), response.getMessageError().getMessage());
                            }
                            return;
                        }
                        // For 406, payload code 110 shows the invalid-password error. The code is
                        // a string parsed to int, so a non-numeric code throws and ends in the
                        // catch block.
                        if ((response.getMessageError() != null) && (Integer.parseInt(response.getMessageError().getCode()) == 110)) {
                        	((OutageReportSubmitCallback)this.contract).showInvalidPasswordError();
                            return;
                        }
                        ((OutageReportSubmitCallback)this.contract).showProcessingError();
                        return;
                    }
                    ((OutageReportSubmitCallback)this.contract).navigateToHome();
                    return;
                }

                // For 400, the status code inside the error payload, not the HTTP code, decides:
                // 15 shows the invalid-password error, and anything else a processing error.
                if ((response.getMessageError() != null) && (response.getMessageError().getStatusCode() == 15)) {
                	((OutageReportSubmitCallback)this.contract).showInvalidPasswordError();
                    return;
                }
                ((OutageReportSubmitCallback)this.contract).showProcessingError();
                return;
            }
            ((OutageReportSubmitCallback)this.contract).onTaskCompletedSuccessfully(response);
            return;
        } catch (Exception exception) {
            ((OutageReportSubmitCallback)this.contract).showProcessingError();
            // The catch shows the processing error first, then logs the exception's message under
            // the same tag.
            AppUtils.logMessage(6, AppUtils.buildTag(OutageReportTaskStarter.class, ".onPostExecute()", "Exception"), exception.getMessage());
        }
    }
}
}
