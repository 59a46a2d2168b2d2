/*
 * Reacts to the start of SMS retrieval for the token screen. When retrieval starts, it wraps an
 * SmsCodeListener in a broadcast receiver, stores it on the fragment and registers it; when the
 * start fails, it skips that. Either way the validation key view is set up afterwards, so manual
 * entry works without retrieval.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import smsreceiver.SmsContentListener;
import smsretriever.SmsRetrieverStartListener;

public class SmsRetrieverCallback implements SmsRetrieverStartListener {


    final LiteLoginRequestTokenFragment liteLoginFragment;


    @Override
    public void onRetrieverStarted() {

        SmsCodeListener listener =new SmsCodeListener(this);
        SmsContentListener smsContentListener;
        try {
            smsContentListener = new SmsContentListener(listener);
        } catch (Exception e) {
            smsContentListener = new SmsContentListener(listener);
        }
        LiteLoginRequestTokenFragment.setSmsListener(this.liteLoginFragment, smsContentListener);

        if (LiteLoginRequestTokenFragment.getSmsListener(this.liteLoginFragment) != null) {
            // The receiver listens for the Play services SMS_RETRIEVED broadcast and accepts it
            // only from senders holding the SEND permission. It is exported because that broadcast
            // comes from outside the app.
            ContextCompat.registerReceiver(LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment),  LiteLoginRequestTokenFragment.getSmsListener(this.liteLoginFragment), new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
        }
        LiteLoginRequestTokenFragment.setUpValidationKeyView(this.liteLoginFragment);
    }

    @Override
    public void onRetrieverStartFailed() {

        LiteLoginRequestTokenFragment.setUpValidationKeyView(liteLoginFragment);
    }

    public SmsRetrieverCallback(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
