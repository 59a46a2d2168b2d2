/*
 * Reacts to the SMS Retriever start result for transaction validation. Both outcomes end in
 * resendValidationToken, and only a successful start sets up an SMS listener first.
 */
package com.raldelix.miclaro.controller;

import android.content.IntentFilter;

import smsreceiver.SmsContentListener;
import smsretriever.SmsRetrieverCallback;

/**
 * Când SMS Retriever pornește, înregistrează receptorul pentru SMS-ul cu tokenul; în ambele cazuri apelează apoi
 * {@code resendValidationToken}.
 */
public final class ValidateTransactionSmsCallback implements SmsRetrieverCallback {
    final ValidateTransactionActivity activity;

    public ValidateTransactionSmsCallback(ValidateTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSmsRetrieverStarted() {
        // The SmsContentListener wraps an ActionListener built with this callback and code 1.
        ActionListener listener = new ActionListener(this, 1);
        SmsContentListener smsContentListener;
        try {
            smsContentListener = new SmsContentListener(listener);
        } catch (Exception e) {
            smsContentListener = new SmsContentListener(listener);
        }
        ValidateTransactionActivity.setSmsListener(this.activity, smsContentListener);
        // Reads the listener back from the activity and hands it to a2_2.w, with a filter for the
        // SMS_RETRIEVED broadcast action, only when it is non-null.
        if (null != ValidateTransactionActivity.getSmsListener(this.activity)) {
            ValidateTransactionActivity activity = this.activity;
            androidx.compose.ui.platform.a2_2.w(activity, ValidateTransactionActivity.getSmsListener(activity),
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
        // The token is resent only after the listener step above.
        ValidateTransactionActivity.resendValidationToken(this.activity);
    }

    @Override
    public final void onSmsRetrieverFailed() {
        ValidateTransactionActivity.resendValidationToken(this.activity);
    }
}
