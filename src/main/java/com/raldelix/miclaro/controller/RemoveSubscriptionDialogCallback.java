/*
 * Holds a MultiplePaymentsActivity and the LoadingDialog created for a subscription removal, as an
 * ActionMarker that declares no methods of its own.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;

public final class RemoveSubscriptionDialogCallback implements ActionMarker {

    final MultiplePaymentsActivity activity;
    final LoadingDialog customLoadingDialog;

    public RemoveSubscriptionDialogCallback(@NonNull MultiplePaymentsActivity activity,
                                            @NonNull LoadingDialog customLoadingDialog) {
        this.activity = activity;
        this.customLoadingDialog = customLoadingDialog;
    }
}
