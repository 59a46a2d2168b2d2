package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for HUAWEI Push Kit's HmsMessageService (com.huawei.hms:push), which no registry serves.
 * Only the members the app uses. A Service that Push Kit starts with the action
 * com.huawei.push.action.MESSAGING_EVENT; its hooks do nothing by default and subclasses override
 * them (calling super). Without HMS Core nothing starts it.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Push Kit issued a new push token for this app. */
    public void onNewToken(String token) {
    }
}
