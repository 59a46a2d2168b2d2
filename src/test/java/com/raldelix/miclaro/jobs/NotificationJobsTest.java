package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.BackendState;

/**
 * Jobs of area M (notifications and push), each from the program's start: the demo user logs in
 * and opens the notification inbox.
 */
@RunWith(StartPathRunner.class)
public class NotificationJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    static BackendState.Notification first() {
        return StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).notifications.get(0);
    }

    /** Logs in and opens the inbox by the home's envelope (\u2709); the menu activity. */
    static Activity inbox() {
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "\u2709") && AppDriver.click(menu, "\u2709"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, first().title));
        return menu;
    }

    /** Job 79: the inbox lists the customer's messages; opening one marks it read. */
    @Test
    public void inboxListsMessagesAndOpeningOneMarksItRead() {
        synchronized (StandIn.backend().state()) {
            first().read = false;
        }
        Activity menu = inbox();
        String screen = AppDriver.screenText(menu);
        assertTrue(screen, screen.contains(first().description));
        assertTrue(AppDriver.click(menu, first().title));
        AreaSteps.started(menu, "com.raldelix.miclaro.controller.notifications.NotificationDetailsActivity");
        assertTrue("The message was not marked read", AppDriver.waitUntil(menu, () -> first().read, AppDriver.TIMEOUT_MS));
    }

    /** Job 80: the detail shows the message with its bill, and its pay button opens the payment screen. */
    @Test
    public void detailShowsTheMessageAndItsPayButtonOpensPayment() {
        Activity menu = inbox();
        assertTrue(AppDriver.click(menu, first().title));
        Activity detail = AreaSteps.follow(menu, "com.raldelix.miclaro.controller.notifications.NotificationDetailsActivity");
        // The bill's body names the line and its charge.
        assertTrue(AppDriver.screenText(detail), AreaSteps.waitForText(detail, first().title)
                && AreaSteps.waitForText(detail, "$45.99\n(787) 555-0101"));
        Activity payment = AreaSteps.open(detail, "Pagar factura", "com.raldelix.miclaro.controller.notifications.NotificationDetailsPaymentActivity");
        assertTrue(AppDriver.screenText(payment), AreaSteps.waitForText(payment, "Bills payments"));
    }

    /** Job 81: a push message that arrives is shown as a system notification with its title and text. */
    @Test
    public void pushMessageIsShownAsASystemNotification() {
        AppDriver.loggedIn();
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("notificationChannel", "{\"id\":\"7875550101\",\"name\":\"Facturas\"}");
        data.put("content", "{\"title\":\"Factura disponible\",\"message\":\"Su factura de este mes está disponible.\","
                + "\"defaultAction\":\"DEFAULT_ACTION\",\"buttons\":[]}");
        com.google.firebase.messaging.RemoteMessage message =
                new com.google.firebase.messaging.RemoteMessage.Builder("miclaro@fcm.example").setData(data).build();
        com.raldelix.miclaro.services.gms.McFirebaseMessagingService service =
                org.robolectric.Robolectric.buildService(com.raldelix.miclaro.services.gms.McFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        android.app.NotificationManager manager = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class);
        java.util.List<android.app.Notification> shown = org.robolectric.Shadows.shadowOf(manager).getAllNotifications();
        assertTrue("No system notification was shown", !shown.isEmpty());
        android.app.Notification n = shown.get(shown.size() - 1);
        assertTrue(String.valueOf(n.extras), "Factura disponible".contentEquals(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        assertTrue(String.valueOf(n.extras), String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).contains("Su factura"));
        assertTrue("The notification does not open the app", n.contentIntent != null);
        android.content.Intent opens = org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent();
        org.junit.Assert.assertEquals(AppDriver.MENU_ACTIVITY, opens.getComponent().getClassName());
    }
}
