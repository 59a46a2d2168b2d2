/*
 * Handles a wired-service amount request in WiredServiceValidationFragment. Success completes the
 * step through the listener's onComplete. An error is sorted by the message status code and the
 * HTTP code into either an invalid-amount state or a generic error on the bill amount input.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class WiredServiceTaskCallback implements GenericTaskCallback {

    final WiredServiceValidationFragment fragment;

    public WiredServiceTaskCallback(WiredServiceValidationFragment wiredServiceValidationFragment) {
        this.fragment = wiredServiceValidationFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        WiredServiceValidationFragment wiredServiceValidationFragment = this.fragment;
        WiredServiceValidationFragment.getOnValidateWiredServiceListener(wiredServiceValidationFragment).onComplete();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // Either message status 6 or HTTP 406 counts as an invalid amount. For example, status 6
        // with HTTP 500 still reaches the invalid-amount path, while status 3 with HTTP 500 shows
        // the generic error.
        if (apiResponse.getMessageError().getStatusCode() != 6 && apiResponse.getResponseCode() != 406) {
            this.fragment.showAmountError(WiredServiceValidationFragment.getBillAmountInputView(this.fragment), R.string.error_processing_request);
            return;
        }
        // submitAmount locked the input; it opens again so that the amount can be corrected.
        this.fragment.setAmountInputEnabled(true);
        // This runs after the input is enabled again.
        WiredServiceValidationFragment.showInvalidAmountError(this.fragment);
    }
}
