/*
 * Receives the result of the subscription activation request for the subscription activity. On
 * success it opens the returned activation URL in an external viewer and finishes the activity
 * with RESULT_OK. On error it shows the AMAZON_ACTIVE_SERVICE error screen. Both paths dismiss the
 * loading dialog handed in by the activity before they navigate.
 */
package com.raldelix.miclaro.controller.amazon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptionActivationInfo;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ActivationCallbacks implements ValueTaskCallback {

    final AmazonPrimeSubscriptionActivity activity;
    final LoadingDialog loadingDialog;

    public ActivationCallbacks(AmazonPrimeSubscriptionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onValueReceived(Object value, String serviceId) {
        // The cast assumes the task delivers an AmazonSubscriptionActivationInfo; any other type
        // throws ClassCastException before the dialog is dismissed.
        final AmazonSubscriptionActivationInfo activationInfo = (AmazonSubscriptionActivationInfo)value;
        loadingDialog.dismissDialog();
        // Open the activation link outside the app and close this flow
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activationInfo.getUrl()));
        // The result is set before finish() so that the launching activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.startActivity(intent);
        activity.finish();
        // Called after finish(), so the slide animation applies to the closing transition.
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        loadingDialog.dismissDialog();
        // No extra data is needed for this error, so an empty bundle is passed.
        activity.showErrorFragment(AmazonErrorNavigation.AMAZON_ACTIVE_SERVICE, new Bundle());
    }

}
