package smsreceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import smsretriever.SmsReceivedListener;

/**
 * Receives the SMS Retriever broadcast of Google Play services and hands the message text to the
 * listener. Only a successful status reaches the listener; a timeout or a broadcast without a
 * status is dropped.
 */
public class SmsContentListener extends BaseRetrieveSmsBroadcastReceiver {

    public final SmsReceivedListener listener;

    public SmsContentListener(SmsReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final SmsReceivedListener l = listener;
        if (l == null || intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        if (!(status instanceof Status) || ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        l.onSmsReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
    }
}
