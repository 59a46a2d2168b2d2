package androidx.compose.ui.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The shrunk build's bag of outlined platform calls (notification channels of API 26, receivers
 * registered with an export flag): each member makes one framework call for its caller.
 */
public final class a2_2 {
    private a2_2() {
    }

    /** Notification channels exist from API 26 on; the channel calls below need it. */
    public static void i() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Notification channels need API 26");
        }
    }

    /** A new channel of high importance, so that push notifications pop up. */
    public static NotificationChannel a(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** Turns the notification light on for the channel. */
    public static void l(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /** Turns vibration on for the channel. */
    public static void A(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** Shows the channel's notifications on the lock screen. */
    public static void C(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * Registers a receiver of broadcasts sent by other apps (the SMS Retriever of Play services
     * sends them), which API 33 requires to be marked exported; only a sender holding the SMS
     * Retriever's send permission reaches it.
     */
    public static Intent k(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    /** Same as {@link #k}. */
    public static Intent w(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return k(context, receiver, filter);
    }
}
