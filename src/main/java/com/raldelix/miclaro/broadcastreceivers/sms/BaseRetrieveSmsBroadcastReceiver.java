package com.raldelix.miclaro.broadcastreceivers.sms;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Each subclass states through getIntentFilter which broadcasts it accepts.
 */
public abstract class BaseRetrieveSmsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Conjunto de filtros que codifica en que situaciones debe invocarse la onReceive en cada implementacion de BroadcastReceiver
     */
    public abstract IntentFilter getIntentFilter();
}
