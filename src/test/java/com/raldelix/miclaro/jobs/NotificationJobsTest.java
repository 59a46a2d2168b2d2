package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.os.Messenger;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendState;
import stubs.backend.NotificationRoutes;

/**
 * Jobs of area M (notifications and push), each from the program's start with a customer of its
 * own: a postpaid line with its bill due and the messages the job reads.
 */
@RunWith(StartPathRunner.class)
public class NotificationJobsTest {

    private static final String PASSWORD = "Avisos1234";
    private static final String DETAIL = "com.raldelix.miclaro.controller.notifications.NotificationDetailsActivity";
    private static final String BILLS = "com.raldelix.miclaro.controller.DownloadBill";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** The customer of one job, made on first use: a postpaid line (msisdn) with $30.25 due. */
    static BackendState.Customer customer(String login, String msisdn) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            BackendState.Customer c = state.customerByLogin(login);
            if (c == null) {
                c = state.addCustomer(login, PASSWORD, login + "@example.com", "Inés", "Inés Vega", "00" + msisdn);
                state.addSubscription(c, msisdn, "POSTPAID", "Plan Ilimitado").amountDue = 30.25;
            }
            return c;
        }
    }

    /** A message of c's inbox with a button (text, action) and the bill of c's lines as its body. */
    static BackendState.Notification billMessage(BackendState.Customer c, String title, String button, String action) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            BackendState.Notification n = state.addNotification(c, title, "Su factura de este mes está disponible.", "");
            n.bodyContent = state.billBody(c);
            n.buttonText = button;
            n.operationType = action;
            return n;
        }
    }

    /** From the start: the customer logs in; the menu activity. */
    static Activity loggedIn(String login) {
        Activity start = AppDriver.launch();
        AppDriver.logIn(start, login, PASSWORD);
        return AreaSteps.follow(start, AppDriver.MENU_ACTIVITY);
    }

    /** Opens the inbox by the home's envelope (\u2709, with the unread count) and waits for the message titled title. */
    static void openInbox(Activity menu, String title) {
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu, () -> AppDriver.click(menu,
                AppDriver.screenText(menu).lines().filter(l -> l.startsWith("\u2709")).findFirst().orElse("\u2709")),
                AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, title));
    }

    /** The date of the line's last bill, as the bill list shows it. */
    static String lastBillDate(BackendState.Customer c) {
        synchronized (StandIn.backend().state()) {
            return java.time.LocalDate.parse(c.subscriptions.get(0).billDate).minusMonths(1).toString();
        }
    }

    /**
     * Job 79: the inbox lists the customer's messages, each row with its own texts only; opening a
     * message marks it read and shows its text; one message is deleted from its detail, another from
     * the list's delete mode, and both are gone from the list and the backend.
     */
    @Test
    public void inboxReadsAndDeletesMessages() {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = customer("buzon79", "7875550791");
        BackendState.Notification notice;
        BackendState.Notification store;
        synchronized (state) {
            notice = state.addNotification(c, "Mantenimiento programado", "El domingo habrá mantenimiento.",
                    "El servicio se interrumpirá el domingo de 1:00 a 3:00.");
            store = state.addNotification(c, "Nueva tienda", "Abrimos en Plaza Las Américas.", "Le esperamos en el segundo nivel.");
        }
        Activity menu = loggedIn("buzon79");
        openInbox(menu, notice.title);
        String screen = AppDriver.screenText(menu);
        assertTrue(screen, screen.contains(notice.description) && !screen.contains("Header") && !screen.contains("Switch"));

        assertTrue(AppDriver.click(menu, notice.title));
        Activity detail = AreaSteps.follow(menu, DETAIL);
        assertTrue(AppDriver.screenText(detail), AreaSteps.waitForText(detail, notice.content));
        assertTrue("The message was not marked read", AppDriver.waitUntil(menu, () -> notice.read, AppDriver.TIMEOUT_MS));
        // Deleted from its detail: the toolbar's delete and the confirmation's accept.
        AppDriver.press(detail, R.id.right_icon);
        String accept = detail.getString(R.string.accept);
        assertTrue(AppDriver.screenText(detail), AreaSteps.waitForText(detail, accept) && AppDriver.click(detail, accept));
        assertTrue(AppDriver.screenText(detail), AppDriver.waitUntil(detail, detail::isFinishing, AppDriver.TIMEOUT_MS));
        AreaSteps.closeFinished();
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> !c.notifications.contains(notice) && !AppDriver.screenText(menu).contains(notice.title), AppDriver.TIMEOUT_MS));

        // Deleted from the list: its delete mode, the message chosen, delete and the confirmation's accept.
        AppDriver.press(menu, R.id.action_delete_notification);
        assertTrue(AppDriver.click(menu, store.title));
        AppDriver.press(menu, R.id.delete_notification_button);
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, accept));
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> !c.notifications.contains(store) && !AppDriver.screenText(menu).contains(store.title), AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 80: a bill message's detail shows its line's charge and its pay button opens the payment;
     * a bill-review message's "Ver factura" opens the bills of its line.
     */
    @Test
    public void detailShowsTheBillAndItsButtonsOpenPaymentAndTheBills() {
        BackendState.Customer c = customer("buzon80", "7875550801");
        BackendState.Notification bill = billMessage(c, "Factura disponible", "Pagar factura", "BILL_PAYMENT");
        BackendState.Notification review = billMessage(c, "Revise su factura", "Ver factura", "BILL_REVIEW");
        Activity menu = loggedIn("buzon80");
        openInbox(menu, bill.title);

        assertTrue(AppDriver.click(menu, bill.title));
        Activity detail = AreaSteps.follow(menu, DETAIL);
        assertTrue(AppDriver.screenText(detail), AreaSteps.waitForText(detail, bill.title)
                && AreaSteps.waitForText(detail, "$30.25\n(787) 555-0801"));
        Activity payment = AreaSteps.open(detail, "Pagar factura", "com.raldelix.miclaro.controller.notifications.NotificationDetailsPaymentActivity");
        assertTrue(AppDriver.screenText(payment), AreaSteps.waitForText(payment, "Bills payments"));

        assertTrue(AppDriver.click(menu, review.title));
        Activity reviewed = AreaSteps.follow(menu, DETAIL);
        Activity bills = AreaSteps.open(reviewed, "Ver factura", BILLS);
        assertTrue(AppDriver.screenText(bills), AreaSteps.waitForText(bills, lastBillDate(c)));
    }

    /**
     * Job 81: the install's push token, which the host issues, reaches the backend for the customer
     * who logs in; a bill push is shown by the system and its tap opens the bill's payment methods;
     * a bill-review push's tap opens the bills of its line; a bill push tapped more than five minutes
     * after the login still opens the payment methods of its line, and a bill-review push its bills.
     */
    @Test
    public void pushTokenIsRegisteredAndBillPushesOpenTheirScreens() throws Exception {
        BackendState.Customer c = customer("buzon81", "7875550811");
        String token = "fcm-token-" + c.userId;
        installPlayServices();
        messagingService().onNewToken(token);
        Activity start = AppDriver.launch();
        Set<Intent> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        assertTrue("The app asked no token", AppDriver.waitUntil(start, () -> answerTokenRequests(token, answered) > 0, AppDriver.TIMEOUT_MS));
        AppDriver.settle(start);
        AppDriver.logIn(start, "buzon81", PASSWORD);
        Activity menu = AreaSteps.follow(start, AppDriver.MENU_ACTIVITY);
        assertTrue("The backend has no token of the customer", AppDriver.waitUntil(menu, () -> {
            synchronized (NotificationRoutes.PUSH_TOKENS) {
                return NotificationRoutes.PUSH_TOKENS.getOrDefault(c.userId, Set.of()).contains(token);
            }
        }, AppDriver.TIMEOUT_MS));

        Notification bill = push("7875550811", "Factura vencida", "BILL_PAYMENT");
        assertTrue(String.valueOf(bill.extras), String.valueOf(bill.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("7875550811"));
        Activity methods = AppDriver.follow(menu, shadowOf(bill.contentIntent).getSavedIntent());
        assertTrue(AppDriver.screenText(methods), AreaSteps.waitForText(methods, StandIn.backend().state().cmsText("mobile.my.cards.text")));

        Notification review = push("7875550811", "Revise su factura", "BILL_REVIEW");
        Activity bills = AppDriver.follow(menu, shadowOf(review.contentIntent).getSavedIntent());
        assertEquals(BILLS, bills.getClass().getName());
        assertTrue(AppDriver.screenText(bills), AreaSteps.waitForText(bills, lastBillDate(c)));

        // Five minutes after the login: a bill push still opens the payment methods of the postpaid line (its bill charge).
        expireServicesCache();
        openBillPushes(menu, c, "7875550811");
    }

    /**
     * Job 81 for a line registered after the login (job 20's path): once the home's cache
     * of the services has expired, its bill push opens its payment methods and its bill-review push its bills.
     */
    @Test
    public void pushesForALineRegisteredAfterTheLoginOpenTheirScreens() {
        BackendState.Customer c = customer("buzon81l", "7875550812");
        BackendState.Subscription line;
        synchronized (StandIn.backend().state()) {
            line = StandIn.backend().state().addSubscription(c, "7875550813", "POSTPAID", "Plan Ilimitado");
            line.registered = false;
            line.amountDue = 12.50;
        }
        Activity menu = ServicesJobsTest.registeredServices(loggedIn("buzon81l"), "(787) 555-0812");
        Activity[] screens = ServicesJobsTest.addLine(menu, line, "(787) 555-0813");
        PaymentJobsTest.returnTo(screens[1], screens[2]);
        PaymentJobsTest.returnTo(screens[0], screens[1]);
        PaymentJobsTest.returnTo(menu, screens[0]);
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0813"));

        expireServicesCache();
        openBillPushes(menu, c, "7875550813");
    }

    /**
     * Job 81 for a line added from the home's "Añada su primer servicio" (job 20's path):
     * its bill push opens its payment methods and its bill-review push its bills, at once and once
     * the home's cache of the services has expired.
     */
    @Test
    public void pushesForALineAddedFromTheHomeOpenTheirScreens() {
        BackendState.Customer c = customer("buzon81h", "7875550814");
        synchronized (StandIn.backend().state()) {
            c.subscriptions.get(0).registered = false;
        }
        Activity menu = loggedIn("buzon81h");
        ServicesJobsTest.addFirstService(menu, c.subscriptions.get(0), "(787) 555-0814");
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0814"));
        openBillPushes(menu, c, "7875550814");
        expireServicesCache();
        openBillPushes(menu, c, "7875550814");
    }

    /**
     * Five minutes after its load the home's cache of the services expires: its java.util.Timer keeps
     * the real clock (neither Joda's nor Robolectric's), so its task runs here.
     */
    private static void expireServicesCache() {
        new com.raldelix.miclaro.cachehandling.CacheExpiryTask(com.raldelix.miclaro.cachehandling.CacheKeys.KEY_REGISTERED_SERVICES, new java.util.Timer()).run();
    }

    /** Taps a bill push for c's line msisdn (its payment methods: the bill charge) and a bill-review push (its bills). */
    private static void openBillPushes(Activity menu, BackendState.Customer c, String msisdn) {
        Activity methods = AppDriver.follow(menu, shadowOf(push(msisdn, "Factura vencida", "BILL_PAYMENT").contentIntent).getSavedIntent());
        assertTrue(AppDriver.screenText(methods), AreaSteps.waitForText(methods, StandIn.backend().state().cmsText("mobile.bill.charge.text")));
        Activity bills = AppDriver.follow(menu, shadowOf(push(msisdn, "Revise su factura", "BILL_REVIEW").contentIntent).getSavedIntent());
        assertTrue(AppDriver.screenText(bills), AreaSteps.waitForText(bills, lastBillDate(c)));
    }

    private static com.raldelix.miclaro.services.gms.McFirebaseMessagingService messagingService() {
        return org.robolectric.Robolectric.buildService(com.raldelix.miclaro.services.gms.McFirebaseMessagingService.class).create().get();
    }

    /** Firebase hands the app's messaging service a push for the line with this action; the system notification shown. */
    private static Notification push(String msisdn, String title, String action) {
        Map<String, String> data = new HashMap<>();
        data.put("notificationChannel", "{\"id\":\"" + msisdn + "\",\"name\":\"Facturas\"}");
        data.put("content", "{\"title\":\"" + title + "\",\"message\":\"Su factura del " + msisdn + " está disponible.\","
                + "\"defaultAction\":\"" + action + "\",\"buttons\":[{\"text\":\"Abrir\",\"operationType\":\"" + action
                + "\",\"content\":{\"msidn\":\"" + msisdn + "\"}}]}");
        messagingService().onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("miclaro@fcm.example").setData(data).build());
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .getAllNotifications();
        assertTrue("No system notification was shown", !shown.isEmpty());
        Notification n = shown.get(shown.size() - 1);
        assertEquals(title, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue("The notification opens nothing", n.contentIntent != null);
        return n;
    }

    /** The host's Play services, allowed to deliver the app's messages (the token service below answers for it). */
    private static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = 11_000_000;
        info.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Play services' token service: answers each token request that the app broadcast to it (and
     * that is not in answered) with the install's token, on the messenger the request names; how
     * many requests were answered so far.
     */
    private static int answerTokenRequests(String token, Set<Intent> answered) {
        for (Intent request : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.google.iid.TOKEN_REQUEST".equals(request.getAction()) && answered.add(request)) {
                Message reply = Message.obtain();
                reply.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                        .putExtra("registration_id", request.getStringExtra("kid") + token);
                try {
                    ((Messenger) request.getParcelableExtra("google.messenger")).send(reply);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return answered.size();
    }

    /** A bill-review message whose body is text, with no line's bill: its "Ver factura" leaves the detail open, no crash. */
    @Test
    public void reviewButtonOfATextMessageKeepsItsDetail() {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = customer("buzon82", "7875550821");
        BackendState.Notification review;
        synchronized (state) {
            review = state.addNotification(c, "Revise su factura", "Su factura está disponible.", "Puede verla en la aplicación.");
            review.buttonText = "Ver factura";
            review.operationType = "BILL_REVIEW";
        }
        Activity menu = loggedIn("buzon82");
        openInbox(menu, review.title);
        assertTrue(AppDriver.click(menu, review.title));
        Activity detail = AreaSteps.follow(menu, DETAIL);
        assertTrue(AppDriver.screenText(detail), AreaSteps.waitForText(detail, review.content));
        Intent before = AppDriver.nextStarted(detail);
        assertTrue(AppDriver.click(detail, "Ver factura"));
        AppDriver.settle(detail);
        assertTrue(AppDriver.screenText(detail), !detail.isFinishing() && AppDriver.nextStarted(detail) == before);
    }
}
