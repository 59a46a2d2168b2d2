/*
 * Relays the outcome of an email resend request to the fragment for the address given at
 * construction. Success goes to the fragment's listener via onEmailChecked, and failure goes to
 * handleEmailValidationError.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class EmailResendCallback implements GenericTaskCallback {
    private final String emailAddress;
    private final DuplicatedEmailValidationFragment fragment;

    public EmailResendCallback(DuplicatedEmailValidationFragment fragment, String emailAddress) {
        this.fragment = fragment;
        this.emailAddress = emailAddress;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result) {
        // The listener returned by the getter must be non-null, or this throws
        // NullPointerException.
        DuplicatedEmailValidationFragment.getOnActionButtonClickedListenerCallback(fragment).onEmailChecked(emailAddress, result);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // The stored email address is not used on the error path.
        DuplicatedEmailValidationFragment.handleEmailValidationError(fragment, result);
    }
}
