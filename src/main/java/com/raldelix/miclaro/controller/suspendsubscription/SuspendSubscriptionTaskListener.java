/*
 * Receives the result of the suspension request. It always dismisses the loading dialog first. On
 * success it opens the success screen with request code 1, clears the in-memory cache and logs the
 * analytics event through the activity. On error it picks between an invalid-password dialog and a
 * generic processing-error dialog from the HTTP code and the error body.
 */
package com.raldelix.miclaro.controller.suspendsubscription;

import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.MemoryCache;
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;

public final class SuspendSubscriptionTaskListener implements ValueTaskCallback {
    final SuspendSubscriptionConfirmationActivity activity;
    final LoadingDialog loadingDialog;

    public SuspendSubscriptionTaskListener(SuspendSubscriptionConfirmationActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object result, String subscriptionTypeCharacter) {
        loadingDialog.dismissDialog();
        Intent transactionSuccessfulActivityIntent = new Intent(activity, TransactionSuccessfulActivity.class);
        transactionSuccessfulActivityIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE",
                TransactionType.SUSPEND_SUBSCRIPTION.toString());
        // Request code 1 matches the activity's TRANSACTION_SUCCESSFUL_ACTIVITY_RQ, so its
        // onActivityResult handles this screen's RESULT_OK.
        activity.startActivityForResult(transactionSuccessfulActivityIntent, 1);
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        MemoryCache.getInstance().clear();
        SuspendSubscriptionConfirmationActivity.trackSuspensionEvent(activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // Both branches detect a rejected password
        if (response.getResponseCode() == 406) {
            try {
                // A 406 whose error code parses to 110 is an invalid password. A null error body
                // or a code such as "abc" throws, is logged and falls through to the generic error
                // dialog.
                int code = Integer.parseInt(response.getMessageError().getCode());
                if (code == 110) {
                    activity.showInvalidPasswordDialog();
                    return;
                }
            } catch (Exception exception) {
                AppUtils.writeLog(Log.ERROR,
                        AppUtils.buildLogTag(SuspendSubscriptionConfirmationActivity.class, "suspendSubscription", "Exception"),
                        exception.getMessage());
            }
        } else if (response.getResponseCode() == 400) {
            // The null check lets a 400 with no error body fall through to the generic dialog.
            // With status code 15 it returns after showing the invalid-password dialog.
            if (response.getMessageError() != null && response.getMessageError().getStatusCode() == 15) {
                activity.showInvalidPasswordDialog();
                return;
            }
        }
        activity.showErrorProcessingDialog();
    }
}
