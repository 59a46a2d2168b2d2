/*
 * Finishes preparing the token validation screen in one of two ways, chosen by the caller.
 * startSmsRetrieverAndShow first builds an SMS content listener that sends received codes back
 * through TokenValidationCallbacks and stores it on the fragment. If the stored listener is
 * present, it passes that listener, the host activity and an SMS-retrieved intent filter to a2_2.k
 * before showing the fields. showTokenFields skips the SMS steps. Both end by setting up the
 * validation key and then showing the main container.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.View;

import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver;
import smsreceiver.SmsContentListener;
import smsretriever.SmsRetrieverStartCallback;

public final class TokenValidationSetupCallback
        implements SmsRetrieverStartCallback {

    final TokenValidationFragment fragment;
    final View val$fragmentView;


    public TokenValidationSetupCallback(TokenValidationFragment fragment, View fragmentView) {
        this.fragment = fragment;
        this.val$fragmentView = fragmentView;
    }

    @Override
    public final void startSmsRetrieverAndShow() {
        // The callback's target is this object, so onSmsCodeReceived reaches the fragment through
        // this class's fragment field.
        TokenValidationCallbacks smsCodeCallback = new TokenValidationCallbacks(this);
        TokenValidationFragment tokenValidationFragment = this.fragment;
        TokenValidationFragment.getActivityContext(tokenValidationFragment);
        SmsContentListener smsContentListener;
        try {
            smsContentListener = new SmsContentListener(smsCodeCallback);
        } catch (Exception e) {
            smsContentListener = new SmsContentListener(smsCodeCallback);
        }
        TokenValidationFragment.setSmsListener(tokenValidationFragment, smsContentListener);
        // The stored listener is read back, and the broadcast step runs only when it is non-null.
        if (TokenValidationFragment.getSmsListener(this.fragment) != null) {
            Activity hostActivity = TokenValidationFragment.getActivityContext(this.fragment);
            BaseRetrieveSmsBroadcastReceiver smsListener = TokenValidationFragment.getSmsListener(this.fragment);
            androidx.compose.ui.platform.a2_2.k(hostActivity, smsListener,
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
        // The key is set up before the container is shown, so the fields are ready once visible.
        TokenValidationFragment.setupValidationKey(this.fragment);
        TokenValidationFragment.showMainContainer(this.fragment, this.val$fragmentView);
    }

    @Override
    public final void showTokenFields() {
        // Runs the same final steps without listening for SMS, so the code has to be typed.
        TokenValidationFragment.setupValidationKey(this.fragment);
        TokenValidationFragment.showMainContainer(this.fragment, this.val$fragmentView);
    }

}
