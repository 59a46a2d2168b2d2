/*
 * Handles the result of submitting an amount in WiredServiceValidationFragment. A received value
 * completes the step through the listener's onComplete without being inspected. On error, a 406
 * marks the amount input invalid and enables it again, a 403 opens the invalid-session dialog, and
 * every other response shows a generic processing error on the bill amount input.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class WiredServiceErrorCallback implements ValueTaskCallback {

    final WiredServiceValidationFragment fragment;

    public WiredServiceErrorCallback(WiredServiceValidationFragment wiredServiceValidationFragment) {
        this.fragment = wiredServiceValidationFragment;
    }

    @Override
    public final void onValueReceived(Object obj, String str) {
        ApiResponse apiResponse = (ApiResponse) obj;
        WiredServiceValidationFragment wiredServiceValidationFragment = this.fragment;
        WiredServiceValidationFragment.getOnValidateWiredServiceListener(wiredServiceValidationFragment).onComplete();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        if (apiResponse.getResponseCode() == 406) {
            WiredServiceValidationFragment wiredServiceValidationFragment = this.fragment;
            // A red outline on the input container and the now-visible invalid-amount message (0
            // is View.VISIBLE) together mark the amount as rejected.
            WiredServiceValidationFragment.getFragmentView(wiredServiceValidationFragment).findViewById(R.id.input_view_container).setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
            WiredServiceValidationFragment.getInvalidAmountErrorMessageView(wiredServiceValidationFragment).setVisibility(0);
            // submitAmount locked the input; it opens again so that the amount can be corrected.
            wiredServiceValidationFragment.setAmountInputEnabled(true);
        } else if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(WiredServiceValidationFragment.getHostActivity(this.fragment));
        } else {
            this.fragment.showAmountError(WiredServiceValidationFragment.getBillAmountInputView(this.fragment), R.string.error_processing_request);
        }
    }
}
