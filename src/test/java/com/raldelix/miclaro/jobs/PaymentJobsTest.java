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
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.backend.BackendState;
import stubs.backend.PaymentRoutes;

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

    /**
     * Job 33: the Payments tab's recurring payments, the postpaid line scheduled on the saved card
     * with the password; the list and the stand-in show it.
     */
    @Test
    public void schedulesARecurringPayment() {
        Activity list = paymentOption(R.string.schedule_recurring_payments, "controller.recurringpayment.RecurringPaymentsActivity");
        assertTrue(AppDriver.press(list, R.id.right_icon));
        Activity services = open(list, "controller.recurringpayment.RecurringPaymentServiceSelectionActivity");
        waitFor(services, "(787) 555-0101");
        assertTrue(AppDriver.click(services, "(787) 555-0101"));
        Activity confirm = open(services, "controller.recurringpayment.RecurringPaymentConfirmationActivity");
        AppDriver.settle(confirm);
        System.out.println("SCREEN " + AppDriver.screenText(confirm));
        assertTrue(AppDriver.press(confirm, R.id.payment_method_container));
        Activity selection = open(confirm, "ui.activities.CreditCardSelectionActivity");
        waitFor(selection, CARD_1111);
        assertTrue(AppDriver.click(selection, CARD_1111));
        AppDriver.settle(selection);
        System.out.println("SCREEN " + AppDriver.screenText(selection));
        AppDriver.returnResult(confirm, selection);
        waitFor(confirm, "1111");
        assertTrue(AppDriver.press(confirm, R.id.action_button));
        AppDriver.settle(confirm);
        System.out.println("SCREEN " + AppDriver.screenText(confirm));
        assertTrue(AppDriver.typeInto(confirm, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity done = open(confirm, "controller.TransactionSuccessfulActivity");
        System.out.println("SCREEN " + AppDriver.screenText(done));
        List<PaymentRoutes.Recurring> scheduled = PaymentRoutes.recurring(StandIn.backend().state(), StandIn.DEMO_USER);
        assertEquals(1, scheduled.size());
        assertEquals("7875550101", scheduled.get(0).msisdn);
    }

    /**
     * Job 31: the Payments tab's agreements; the history of the paid one, then the open one's
     * payment with the saved card: it settles the next instalment, the rest lowers the bill.
     */
    @Test
    public void paysAnAgreementInstalment() {
        Activity list = paymentOption(R.string.payment_agreements, "controller.PaymentAgreementSelectionActivity");
        String paid = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.CREATED_PAYMENT_AGREEMENTS_FOR_SERVICE.getValue());
        waitFor(list, paid);
        assertTrue(AppDriver.click(list, paid));
        Activity history = open(list, "controller.PaymentAgreementHistoryActivity");
        waitFor(history, "$50.00");
        assertTrue(AppDriver.press(history, R.id.back));

        assertTrue(AppDriver.click(list, "$60.00"));
        Activity agreement = open(list, "controller.PaymentAgreementActivity");
        waitFor(agreement, "Quote 3");
        assertTrue(AppDriver.press(agreement, R.id.action_button));
        Activity receipt = confirmWithPassword(payWithCard1111(agreement), StandIn.DEMO_PASSWORD);
        waitFor(receipt, "$45.99");
        assertTrue(AppDriver.screenText(receipt).contains(lastAuthorization()));
        BackendState state = StandIn.backend().state();
        PaymentRoutes.Arrangement open = PaymentRoutes.arrangements(state, state.customerByLogin(StandIn.DEMO_USER)).get(0);
        assertTrue(open.quotes.get(1)[2] != null && open.quotes.get(2)[2] == null);
        assertEquals(20.00, subscription("7875550101").amountDue, 0.001);
    }

    // ---------------------------------------------------------------- helpers

    /** From the start: the Payments tab, the option titled text; the screen it opens. */
    static Activity paymentOption(int text, String name) {
        Activity menu = AppDriver.loggedIn();
        assertTrue("No Payments tab", AppDriver.click(menu, "Pagos"));
        AppDriver.settle(menu);
        assertTrue(AppDriver.click(menu, menu.getString(text)));
        return open(menu, name);
    }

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
}
