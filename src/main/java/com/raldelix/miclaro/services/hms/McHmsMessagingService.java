/*
 * Receives push-service callbacks in an Android service. In onCreate, Hilt injects a push-count
 * notifier before the base service starts. Each incoming message's data map is passed with the
 * application context and that notifier to the services-package helper c, and each non-empty new
 * token is written through an encrypted preferences helper.
 */
package com.raldelix.miclaro.services.hms;

import android.text.TextUtils;

import com.raldelix.miclaro.utilities.AppUtils;

import com.raldelix.miclaro.ServiceComponentImpl;
import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.services.e;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import javax.inject.Inject;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public class McHmsMessagingService extends HmsMessageService {

    // Injected before super.onCreate, as the Firebase service is, so the field is set before any message.
    @Override
    public final void onCreate() {
        ((ServiceComponentImpl) new ServiceComponentManager(this).generatedComponent()).injectMcHmsMessagingService(this);
        super.onCreate();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The base handling runs first, then the data map goes to the helper along with the
        // injected notifier.
        super.onMessageReceived(remoteMessage);

        e.c(getApplicationContext(), remoteMessage.getData(), pushNotificationsRepository);
    }

    @Override
    public final void onNewToken(String mToken) {
        super.onNewToken(mToken);

        // TextUtils.isEmpty is true for both null and "", so such tokens never overwrite a
        // previously stored one.
        if (!TextUtils.isEmpty(mToken))
            AppUtils.storeEncryptedEntry(this, "com.raldelix.miclaro.PUSH_TOKEN_PREFERENCES", "com.raldelix.miclaro.GET_PUSH_TOKE_DEVICE_ID", mToken, "false");
    }

    @Inject
    public PushCountNotifier pushNotificationsRepository;
}
