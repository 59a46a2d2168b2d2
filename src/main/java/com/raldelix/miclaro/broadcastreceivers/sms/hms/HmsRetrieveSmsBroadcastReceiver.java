/*
 * Listens for the Huawei SMS-retrieval broadcast and passes the message text to the listener given
 * at construction. getIntentFilter supplies the filter to register with, and onReceive returns
 * silently unless every check passes.
 */
package com.raldelix.miclaro.broadcastreceivers.sms.hms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver;
import smsretriever.SmsCodeListener;
import com.huawei.hms.support.api.client.Status;

import smsretriever.SmsReceivedListener;

public class HmsRetrieveSmsBroadcastReceiver extends BaseRetrieveSmsBroadcastReceiver {
    public final SmsReceivedListener listener;

    public HmsRetrieveSmsBroadcastReceiver(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        return new IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final SmsReceivedListener l = listener;
        // With no listener there is nowhere to send the message, so the broadcast is ignored.
        if (l == null)
            return;
        if (!"com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }
        final BaseBundle extras = intent.getExtras();
        if (extras == null)
            return;
        final Status status = (Status) extras.get("com.huawei.hms.auth.api.phone.EXTRA_STATUS");
        if (status == null)
            return;
        // Only a status code of zero gets past here, so the listener never hears of other
        // outcomes.
        if (status.getStatusCode() != 0)
            return;
        // A missing message extra yields null, which is passed on as is.
        final String smsMessage = (String) extras.get("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE");
        ((SmsCodeListener) l).onSmsReceived(smsMessage);
    }
}
