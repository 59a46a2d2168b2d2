package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.backend.BackendState;

/**
 * Jobs of area D (payments), each from the program's start against the backend stand-in: the
 * user pays bills with a saved card, and the stand-in's amounts due change. A tall screen, so that
 * every service of the lists is laid out.
 */
@RunWith(StartPathRunner.class)
@Config(qualifiers = "h1600dp")
public class PaymentJobsTest {

    static final String PKG = "com.raldelix.miclaro.";
    static final String CARD_1111 = "\u2022\u2022\u2022\u2022 1111";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Job 28: the Payments tab's bill list; an own and a third-party bill paid with a saved card. */
    @Test
    public void paysSeveralBillsWithASavedCard() {
        Activity menu = AppDriver.loggedIn();
        assertTrue("No Payments tab", AppDriver.click(menu, "Pagos")); // the tab's title comes from the stand-in's menu
        AppDriver.settle(menu);
        assertTrue(AppDriver.click(menu, menu.getString(R.string.bills_payments)));
        Activity bills = open(menu, "controller.MultiplePaymentsActivity");
        waitFor(bills, "(787) 555-0188");
        assertTrue(AppDriver.click(bills, "(787) 555-0103"));
        assertTrue(AppDriver.click(bills, "(787) 555-0188"));
        assertTrue(AppDriver.click(bills, "Continue"));

        Activity confirm = payWithCard1111(bills);
        String screen = AppDriver.screenText(confirm);
        assertTrue(screen, screen.contains("(787) 555-0103") && screen.contains("(787) 555-0188"));
        Activity receipt = confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);

        assertEquals(0.0, subscription("7875550103").amountDue, 0.001);
        assertEquals(0.0, thirdPartyDue("7875550188"), 0.001);
        assertEquals(45.99, subscription("7875550101").amountDue, 0.001);
        String receiptText = AppDriver.screenText(receipt);
        assertTrue(receiptText, receiptText.contains(lastAuthorization()) && receiptText.contains("$62.75"));
    }

    // ---------------------------------------------------------------- helpers

    /** From the payment methods screen that bills starts: the saved card ending 1111; the confirmation. */
    static Activity payWithCard1111(Activity from) {
        Activity methods = open(from, "controller.transactions.PaymentMethodsActivity");
        String cards = StandIn.backend().state().cmsText("mobile.my.cards.text");
        waitFor(methods, cards);
        assertTrue(AppDriver.click(methods, cards));
        return chooseCard1111(methods);
    }

    /** On the card selection that from starts: the saved card ending 1111; the confirmation. */
    static Activity chooseCard1111(Activity from) {
        Activity selection = open(from, "ui.activities.CreditCardSelectionActivity");
        waitFor(selection, CARD_1111);
        assertTrue(AppDriver.click(selection, CARD_1111));
        AppDriver.settle(selection);
        Intent next = shadowOf(selection).peekNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(PKG + "controller.PaymentConfirmationActivity")) {
            assertTrue(AppDriver.click(selection, "Continuar")); // the selection's button, when a tap only selects
        }
        Activity confirm = open(selection, "controller.PaymentConfirmationActivity");
        waitFor(confirm, CARD_1111);
        return confirm;
    }

    /** Presses the confirmation's button, types the password and accepts; the receipt. */
    static Activity confirmWithPassword(Activity confirm, String password) {
        assertTrue(AppDriver.click(confirm, "Action"));
        AppDriver.settle(confirm);
        assertTrue("No password prompt:\n" + AppDriver.screenText(confirm), AppDriver.typeInto(confirm, password));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        return open(confirm, "controller.transactions.PaymentReceiptActivity");
    }

    /** Waits until from (or the app) starts the activity named (under com.raldelix.miclaro.), then runs it. */
    static Activity open(Activity from, String name) {
        Intent[] found = new Intent[1];
        boolean started = AppDriver.waitUntil(from, () -> {
            Intent next;
            while ((next = shadowOf(from).peekNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(PKG + name)) {
                    found[0] = next;
                    return true;
                }
                shadowOf(from).getNextStartedActivity(); // an earlier start the test doesn't follow
            }
            return false;
        }, AppDriver.TIMEOUT_MS);
        assertTrue(name + " was not started; screen:\n" + AppDriver.screenText(from), started);
        return AppDriver.follow(from, found[0]);
    }

    static void waitFor(Activity activity, String text) {
        assertTrue("No \"" + text + "\" on the screen:\n" + AppDriver.screenText(activity),
                CardJobsTest.waitFor(activity, () -> AppDriver.screenText(activity).contains(text), AppDriver.TIMEOUT_MS));
    }

    static BackendState.Subscription subscription(String msisdn) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.msisdn.equals(msisdn)) {
                    return s;
                }
            }
        }
        throw new AssertionError("No service " + msisdn);
    }

    static double thirdPartyDue(String msisdn) {
        return stubs.backend.PaymentRoutes.thirdPartyDue(StandIn.backend().state(), msisdn);
    }

    static String lastAuthorization() {
        String a = stubs.backend.PaymentRoutes.lastAuthorization(StandIn.backend().state(), StandIn.DEMO_USER);
        assertNotNull("The stand-in recorded no payment", a);
        return a;
    }

    /** Job 27: the postpaid line's dashboard, its bill's "pay", a saved card and the password; its amount due drops. */
    @Test
    public void paysTheBillOfOneServiceFromItsDashboard() {
        Activity menu = AppDriver.loggedIn();
        waitFor(menu, "(787) 555-0101");
        double due = subscription("7875550101").amountDue;
        assertTrue(AppDriver.click(menu, "(787) 555-0101"));
        Activity dashboard = open(menu, "controller.ServiceSummaryDashboardActivity");
        waitFor(dashboard, "ACTIVE");
        OptionalServicesJobsTest.tapOnDashboard(dashboard, dashboard.getString(R.string.balance), dashboard.getString(R.string.pay_uppercase));

        Activity confirm = payWithCard1111(dashboard);
        assertTrue(AppDriver.screenText(confirm), AppDriver.screenText(confirm).contains("(787) 555-0101"));
        Activity receipt = confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);
        assertEquals(0.0, subscription("7875550101").amountDue, 0.001);
        String receiptText = AppDriver.screenText(receipt);
        assertTrue(receiptText, receiptText.contains(lastAuthorization())
                && receiptText.contains(String.format(java.util.Locale.US, "$%.2f", due)));
    }
}
