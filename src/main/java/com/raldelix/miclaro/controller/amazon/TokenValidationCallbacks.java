/*
 * Handles a token validation task result in the subscription activity. It pops one fragment and
 * hands the response to the validation fragment. A canceled task ends through the activity's
 * dialog confirmation.
 */
package com.raldelix.miclaro.controller.amazon;

import android.view.View;
import android.widget.ImageView;

import com.raldelix.miclaro.controller.register.TaskResultListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenValidationCallbacks implements TaskResultListener {

    final AmazonPrimeSubscriptionActivity activity;

    public TokenValidationCallbacks(AmazonPrimeSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(ApiResponse apiResponse) {
        final ImageView backButton = AmazonPrimeSubscriptionActivity.getBackButton(activity);
        // Makes the back button visible again, undoing the GONE set when
        // TokenValidationActivityCallbacks handles a cancel.
        backButton.setVisibility(View.VISIBLE);
        // The pop runs immediately rather than being queued, so the lookup below already sees the
        // stack after the pop.
        activity.getSupportFragmentManager().popBackStackImmediate();
        final TokenValidationFragment fragment = (TokenValidationFragment)activity.getSupportFragmentManager().findFragmentByTag(AmazonPrimeSubscriptionFragmentsFlowId.VALIDATION.name());
        // The fragment is found by the VALIDATION step name used as its tag; if none is attached,
        // the response is dropped.
        if (fragment != null) {
            fragment.resetValidationState(apiResponse);
        }
    }

    @Override
    public void onCanceled() {
        activity.onDialogConfirmed();
    }

}
