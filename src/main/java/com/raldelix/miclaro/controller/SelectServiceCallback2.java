/*
 * Connects an outage-subscription request with SelectServiceActivity. It caches raw response text
 * under the key given at construction and forwards loaded subscriptions together with the
 * transaction header. It ties the start and dismissal of the loading animation to the activity's
 * refresh calls, and it turns failures into error dialogs.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.LoadingAnimationCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageAddressedSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import androidx.navigation.o_2;

public final class SelectServiceCallback2 implements LoadingAnimationCallback {
    final SelectServiceActivity activity;
    final String headerForTransaction;
    /**
     * Key under which storeValueInCache saves the response, using the cache's default expiration.
     */
    final String cacheKey;

    public SelectServiceCallback2(SelectServiceActivity selectServiceActivity, String str, String str2) {
        this.activity = selectServiceActivity;
        this.headerForTransaction = str;
        this.cacheKey = str2;
    }

    @Override
    public final void storeValueInCache(String str) {
        CacheFacade.putCachedWithDefaultExpiration(this.cacheKey, str);
    }

    /**
     * Passes the header fixed at construction, so the screen shows the header the caller supplied
     * when it created this callback.
     */
    public final void showSubscriptions(OutageAddressedSubscriptions outageAddressedSubscriptions) {
        SelectServiceActivity selectServiceActivity = this.activity;
        String header = this.headerForTransaction;
        int defaultValue = SelectServiceActivity.defaultTransitionValue;
        selectServiceActivity.showOutageSubscriptions(outageAddressedSubscriptions, header);
    }

    @Override
    public final void onDismissLoadingAnimation() {
        SelectServiceActivity selectServiceActivity = this.activity;
        int defaultValue = SelectServiceActivity.defaultTransitionValue;
        // Dismissal refreshes the list asynchronously, while the start of the animation posts a
        // refresh through postRefresh instead.
        selectServiceActivity.refreshListAsync();
    }

    @Override
    public final void onStartLoadingAnimation() {
        SelectServiceActivity.postRefresh(this.activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // The generic text is prepared first because it is the fallback both when the message
        // counts as empty and when the response has no error details.
        String string = this.activity.getString(R.string.error_processing_request);
        // A 403 is recognised only when the response has an error object with a message. Otherwise
        // it falls through to the generic dialog at the end.
        if (apiResponse.getError() != null && apiResponse.getError().getMessage() != null) {
            if (403 == apiResponse.getResponseCode()) {
                SessionInvalidator.showInvalidTokenDialog(SelectServiceActivity.getContextActivity(this.activity));
                return;
            }
            String errorMessage;
            // When o_2.isErrorMessageEmpty returns true, the generic text replaces the server's code and message.
            if (!o_2.isErrorMessageEmpty(apiResponse)) {
                // The dialog text combines the server's code and message through
                // formatErrorMessage.
                errorMessage = AppUtils.formatErrorMessage(apiResponse.getError().getCode(), apiResponse.getError().getMessage());
            } else {
                errorMessage = string;
            }
            this.activity.showErrorDialog(R.string.empty_title, errorMessage);
            // Only this path reports the error. The 403 return and the no-details fallback do not
            // report.
            o_2.reportApiError(apiResponse, apiResponse.getError().getCode(), 6, AppUtils.formatLogMessage(CreatePaymentExtensionConfirmationActivity.class, "getOutageDthIptvSubscriptions.onTaskCompletedWithError", "Error"));
            return;
        }
        // Reached when getError() or its message is null. The error code is not read and no report
        // is made.
        this.activity.showErrorDialog(R.string.empty_title, string);
    }
}
