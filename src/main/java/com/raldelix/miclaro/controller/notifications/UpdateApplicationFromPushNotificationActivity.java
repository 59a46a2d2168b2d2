/*
 * Short-lived activity opened from a push notification. It calls launcher.ActivityLauncher.launch,
 * removes the originating notification when the intent carries its id, and finishes in onCreate
 * without setting any layout.
 */
package com.raldelix.miclaro.controller.notifications;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.raldelix.miclaro.utilities.ActivityConstants;

public class UpdateApplicationFromPushNotificationActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        launcher.ActivityLauncher.launch(this);

        // -1 marks a missing id extra, so only other values are cancelled.
        int idExtra = this.getIntent().getIntExtra(ActivityConstants.NotificationsExtras.ID_EXTRA.toString(), -1);
        if(idExtra != -1) {

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.cancel(idExtra);
        }
        this.finish();
    }
}
