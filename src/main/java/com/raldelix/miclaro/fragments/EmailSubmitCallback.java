/*
 * Relays the outcome of an email submit request to the fragment, and behaves the same as
 * EmailResendCallback. Success passes the address and response to the listener's onEmailChecked,
 * and failure goes to handleEmailValidationError.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class EmailSubmitCallback implements GenericTaskCallback {
    private final String emailAddress;
    private final DuplicatedEmailValidationFragment fragment;

    public EmailSubmitCallback(DuplicatedEmailValidationFragment fragment, String emailAddress) {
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
        DuplicatedEmailValidationFragment.handleEmailValidationError(fragment, result);
    }
}
