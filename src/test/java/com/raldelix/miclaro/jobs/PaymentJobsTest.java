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

    /**
     * Job 28: the Payments tab's bill list; a third-party line swiped away with a mistyped password
     * stays (the app's message); two third-party bills paid with a saved card.
     */
    @Test
    public void paysSeveralBillsWithASavedCard() {
        Activity menu = AppDriver.loggedIn();
        assertTrue("No Payments tab", AppDriver.click(menu, "Pagos")); // the tab's title comes from the stand-in's menu
        AppDriver.settle(menu);
        assertTrue(AppDriver.click(menu, menu.getString(R.string.bills_payments)));
        Activity bills = open(menu, "controller.MultiplePaymentsActivity");
        waitFor(bills, "(787) 555-0188");
        assertTrue(AppDriver.screenText(bills), !AppDriver.screenText(bills).contains("Title"));
        RefillJobsTest.swipeLeft((androidx.recyclerview.widget.RecyclerView) bills.findViewById(R.id.multiple_payments_list), "(787) 555-0188");
        assertTrue(AppDriver.click(bills, bills.getString(R.string.accept)));
        AppDriver.settle(bills);
        assertTrue(AppDriver.typeInto(bills, "Wrong1234"));
        assertTrue(AppDriver.click(bills, bills.getString(R.string.accept)));
        waitFor(bills, bills.getString(R.string.invalid_password));
        assertTrue(AppDriver.click(bills, bills.getString(R.string.accept)));
        waitFor(bills, "(787) 555-0188");
        assertTrue(AppDriver.click(bills, "(787) 555-0144"));
        assertTrue(AppDriver.click(bills, "(787) 555-0188"));
        assertTrue(AppDriver.click(bills, "Continue"));

        Activity confirm = payWithCard1111(bills);
        String screen = AppDriver.screenText(confirm);
        assertTrue(screen, screen.contains("(787) 555-0144") && screen.contains("(787) 555-0188")
                && !screen.contains("Payment button title"));
        Activity receipt = confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);

        assertEquals(0.0, thirdPartyDue("7875550144"), 0.001);
        assertEquals(0.0, thirdPartyDue("7875550188"), 0.001);
        assertEquals(45.99, subscription("7875550101").amountDue, 0.001);
        String receiptText = AppDriver.screenText(receipt);
        assertTrue(receiptText, receiptText.contains(lastAuthorization()) && receiptText.contains("$54.65")
                && !receiptText.contains("Action"));

        // Back to the bills, which the host rebuilt meanwhile (as after a rotation): the list shows again.
        assertTrue(AppDriver.press(receipt, R.id.action_button));
        returnTo(confirm, receipt);
        Activity selection = OPENED.get("ui.activities.CreditCardSelectionActivity");
        returnTo(selection, confirm);
        Activity methods = OPENED.get("controller.transactions.PaymentMethodsActivity");
        returnTo(methods, selection);
        Activity rebuilt = org.robolectric.Robolectric.buildActivity(bills.getClass(), bills.getIntent()).setup().get();
        waitFor(rebuilt, "(787) 555-0101");
        returnTo(rebuilt, methods);
        waitFor(rebuilt, "(787) 555-0101");
    }

    /**
     * Job 33: the Payments tab's recurring payments: the postpaid line scheduled on a saved card
     * with the password, its card changed, then deleted; the stand-in follows each step.
     */
    @Test
    public void schedulesARecurringPayment() {
        Activity list = paymentOption(R.string.schedule_recurring_payments, "controller.recurringpayment.RecurringPaymentsActivity");
        // The delete mode's confirmation shows only in that mode.
        assertTrue(!list.findViewById(R.id.action_button).isShown());
        assertTrue(AppDriver.press(list, R.id.right_icon));
        Activity services = open(list, "controller.recurringpayment.RecurringPaymentServiceSelectionActivity");
        waitFor(services, "(787) 555-0101");
        assertTrue(AppDriver.click(services, "(787) 555-0101"));
        Activity confirm = open(services, "controller.recurringpayment.RecurringPaymentConfirmationActivity");
        waitFor(confirm, "(787) 555-0101");
        assertTrue(AppDriver.press(confirm, R.id.payment_method_container));
        Activity selection = open(confirm, "ui.activities.CreditCardSelectionActivity");
        waitFor(selection, CARD_1111);
        assertTrue(AppDriver.click(selection, CARD_1111));
        assertTrue(AppDriver.click(selection, "Continuar"));
        returnTo(confirm, selection);
        waitFor(confirm, "1111");
        assertTrue(AppDriver.press(confirm, R.id.action_button));
        AppDriver.settle(confirm);
        assertTrue(AppDriver.typeInto(confirm, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity done = open(confirm, "controller.TransactionSuccessfulActivity");
        waitFor(done, done.getString(R.string.default_request_successful_message));
        List<PaymentRoutes.Recurring> scheduled = PaymentRoutes.recurring(StandIn.backend().state(), StandIn.DEMO_USER);
        assertEquals(1, scheduled.size());
        assertEquals("7875550101", scheduled.get(0).msisdn);

        // The list shows it; there the card is changed to the other saved one.
        assertTrue(AppDriver.press(done, R.id.continue_button));
        returnTo(confirm, done);
        returnTo(services, confirm);
        returnTo(list, services);
        waitFor(list, "(787) 555-0101");
        assertTrue(AppDriver.click(list, "(787) 555-0101"));
        Activity update = open(list, "controller.recurringpayment.UpdateRecurringPaymentActivity");
        waitFor(update, "1111");
        assertTrue(AppDriver.press(update, R.id.payment_method_container));
        Activity other = open(update, "ui.activities.CreditCardSelectionActivity");
        waitFor(other, "\u2022\u2022\u2022\u2022 0004");
        assertTrue(AppDriver.click(other, "\u2022\u2022\u2022\u2022 0004"));
        assertTrue(AppDriver.click(other, "Continuar"));
        returnTo(update, other);
        waitFor(update, "0004");
        assertTrue(AppDriver.press(update, R.id.action_button));
        AppDriver.settle(update);
        assertTrue(AppDriver.typeInto(update, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(update, update.getString(R.string.accept)));
        Activity updated = open(update, "controller.TransactionSuccessfulActivity");
        assertEquals("5500000000000004", PaymentRoutes.recurring(StandIn.backend().state(), StandIn.DEMO_USER).get(0).accountNumber);

        // Then it is deleted: the list's delete mode, the row, the confirmation and the password.
        assertTrue(AppDriver.press(updated, R.id.continue_button));
        returnTo(update, updated);
        returnTo(list, update);
        waitFor(list, "(787) 555-0101");
        assertTrue(AppDriver.press(list, R.id.right_icon));
        assertTrue(AppDriver.click(list, "(787) 555-0101"));
        assertTrue(AppDriver.press(list, R.id.action_button));
        assertTrue(AppDriver.click(list, list.getString(R.string.accept)));
        AppDriver.settle(list);
        assertTrue(AppDriver.typeInto(list, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(list, list.getString(R.string.accept)));
        waitFor(list, list.getString(R.string.recurring_payments_empty_view_message));
        assertTrue(PaymentRoutes.recurring(StandIn.backend().state(), StandIn.DEMO_USER).isEmpty());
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

        assertTrue(AppDriver.click(list, "$30.00"));
        Activity agreement = open(list, "controller.PaymentAgreementActivity");
        waitFor(agreement, "Quote 3");
        assertTrue(AppDriver.press(agreement, R.id.action_button));
        Activity receipt = confirmWithPassword(payWithCard1111(agreement), StandIn.DEMO_PASSWORD);
        waitFor(receipt, "$12.00");
        assertTrue(AppDriver.screenText(receipt).contains(lastAuthorization()));
        BackendState state = StandIn.backend().state();
        PaymentRoutes.Arrangement open = PaymentRoutes.arrangements(state, state.customerByLogin(StandIn.DEMO_USER)).get(0);
        assertTrue(open.quotes.get(1)[2] != null && open.quotes.get(2)[2] == null);
        assertEquals(10.00, subscription("7875550104").amountDue, 0.001);
    }

    /**
     * Job 32: the Payments tab's extensions: a paid one's history, then an extension of a postpaid
     * line's bill taken; the stand-in holds it in two instalments, the list and its details show it.
     * Job 90 there: with the Qualtrics stand-in letting the intercept pass, the survey is offered.
     */
    @Test
    public void takesAPaymentExtension() {
        Activity list = paymentOption(R.string.payment_extensions, "controller.PaymentExtensionsActivity");
        waitFor(list, "(787) 555-0103");
        assertTrue(AppDriver.click(list, "(787) 555-0103"));
        Activity history = open(list, "controller.PaymentExtensionHistoryActivity");
        waitFor(history, "$29.50");
        assertTrue(AppDriver.press(history, R.id.back));
        assertTrue(AppDriver.press(list, R.id.right_icon));
        Activity create = open(list, "controller.CreatePaExtActivity");
        waitFor(create, "(787) 555-0101");
        assertTrue(AppDriver.click(create, "(787) 555-0101"));
        Activity confirm = open(create, "controller.CreatePaymentExtensionConfirmationActivity");
        waitFor(confirm, "$45.99");
        assertTrue(AppDriver.press(confirm, R.id.action_button));
        Activity done = open(confirm, "controller.TransactionSuccessfulActivity");
        // The Qualtrics stand-in lets the intercept pass from here on (the history offers one too).
        String survey = "https://encuestas.example/s/extension";
        System.setProperty(com.qualtrics.digital.Qualtrics.INTERCEPTS_PROPERTY, "SI_PLACEHOLDER=" + survey);
        assertTrue(AppDriver.press(done, R.id.continue_button));
        returnTo(confirm, done);
        returnTo(create, confirm);
        returnTo(list, create);
        String access = StandIn.backend().state().cmsText("mobile.survey.access.button");
        waitFor(list, access);
        assertTrue(AppDriver.click(list, access));
        Intent opened;
        while ((opened = shadowOf(list).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            // the extension's own screens
        }
        assertNotNull("The survey was not opened", opened);
        assertEquals(survey, opened.getDataString());
        System.clearProperty(com.qualtrics.digital.Qualtrics.INTERCEPTS_PROPERTY);
        waitFor(list, "(787) 555-0101");
        assertTrue(AppDriver.click(list, "(787) 555-0101"));
        Activity details = open(list, "controller.PaymentExtensionDetailsActivity");
        waitFor(details, "$45.99");
        assertTrue(AppDriver.screenText(details), !AppDriver.screenText(details).contains("Title"));
        BackendState state = StandIn.backend().state();
        List<PaymentRoutes.Arrangement> all = PaymentRoutes.arrangements(state, state.customerByLogin(StandIn.DEMO_USER));
        assertTrue(all.stream().anyMatch(a -> a.type.equals("EXT") && a.msisdn.equals("7875550101") && a.open()));
    }

    /**
     * Job 29: the bills of the Payments tab, a third party's line added with its owner's document
     * and the code sent by SMS to an own line; the line then shows among the bills.
     */
    @Test
    public void addsAThirdPartyService() {
        Activity bills = paymentOption(R.string.bills_payments, "controller.MultiplePaymentsActivity");
        waitFor(bills, bills.getString(R.string.add_third_party_service));
        assertTrue(AppDriver.click(bills, bills.getString(R.string.add_third_party_service)));
        Activity add = open(bills, "controller.RegisterThirdPartyServiceActivity");
        AppDriver.type(add, R.id.third_party_service_number_view, "7875550177");
        AppDriver.type(add, R.id.third_party_id_view, "123456789");
        assertTrue(AppDriver.press(add, R.id.continue_button));
        Activity otp = open(add, "controller.dalsanex.OtpTypesActivity");
        waitFor(otp, "SMS");
        assertTrue(AppDriver.click(otp, "SMS"));
        waitFor(otp, "(787) 555-0101");
        // The customer has own lines to receive it: the notice of none stays hidden.
        String none = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.OWN_MOBILE_SERVICE_UNAVAILABLE.getValue());
        assertTrue(AppDriver.screenText(otp), !AppDriver.screenText(otp).contains(none));
        String earlier = sentCode();
        assertTrue(AppDriver.click(otp, "(787) 555-0101"));
        // The code arrives by SMS: the stand-in holds what it sent.
        assertTrue("No code was sent", AppDriver.waitUntil(otp, () -> !java.util.Objects.equals(earlier, sentCode()), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.typeInto(otp, sentCode()));
        if (!otp.findViewById(R.id.continue_button).isEnabled()) {
            AppDriver.press(otp, R.id.checkbox_term_conditions); // the terms, when continuing waits for them
        }
        assertTrue(AppDriver.press(otp, R.id.continue_button));
        Activity done = open(otp, "controller.TransactionSuccessfulActivity");
        assertTrue(AppDriver.press(done, R.id.continue_button));
        returnTo(otp, done);
        returnTo(add, otp);
        returnTo(bills, add);
        waitFor(bills, "(787) 555-0177");
    }

    /**
     * Job 29 for a customer with home internet alone: no own line can receive the code by SMS, so
     * the notice of none shows, with the image that the CMS names for it.
     */
    @Test
    public void thirdPartyCodeBySmsWithoutOwnLines() {
        BackendState state = StandIn.backend().state();
        state.addSubscription(state.addCustomer("hogar29", StandIn.DEMO_PASSWORD, "hogar29@example.com", "Ana", "Ana Ruiz", "00787555029"),
                "7875550129", "ADSL", "Internet Hogar").categoryType = "WIRED";
        state.putCmsText(com.raldelix.miclaro.entities.payments.CmsMessageInformation.MOBILE_SERVICE_UNAVAILABLE_IMAGE_URL.getValue(),
                StandIn.backend().baseUrl() + "faq/image/1");
        Activity menu = AppDriver.loggedIn("hogar29", StandIn.DEMO_PASSWORD);
        assertTrue("No Payments tab", AppDriver.click(menu, "Pagos"));
        AppDriver.settle(menu);
        assertTrue(AppDriver.click(menu, menu.getString(R.string.bills_payments)));
        Activity bills = open(menu, "controller.MultiplePaymentsActivity");
        waitFor(bills, bills.getString(R.string.add_third_party_service));
        assertTrue(AppDriver.click(bills, bills.getString(R.string.add_third_party_service)));
        Activity add = open(bills, "controller.RegisterThirdPartyServiceActivity");
        AppDriver.type(add, R.id.third_party_service_number_view, "7875550177");
        AppDriver.type(add, R.id.third_party_id_view, "123456789");
        assertTrue(AppDriver.press(add, R.id.continue_button));
        Activity otp = open(add, "controller.dalsanex.OtpTypesActivity");
        waitFor(otp, "SMS");
        assertTrue(AppDriver.click(otp, "SMS"));
        waitFor(otp, state.cmsText(com.raldelix.miclaro.entities.payments.CmsMessageInformation.OWN_MOBILE_SERVICE_UNAVAILABLE.getValue()));
        android.widget.ImageView image = otp.findViewById(R.id.empty_stage_image_view);
        assertTrue("The CMS image of the notice was not loaded", AppDriver.waitUntil(otp,
                () -> image.isShown() && image.getDrawable() instanceof android.graphics.drawable.PictureDrawable, AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 30: a bill paid through a bank's payment button: the bank's page is the host's, so the
     * test hands the page's client the return URL as the browser would after the bank.
     */
    @Test
    public void paysThroughABankPaymentButton() {
        Activity bills = paymentOption(R.string.bills_payments, "controller.MultiplePaymentsActivity");
        waitFor(bills, "(787) 555-0103");
        assertTrue(AppDriver.click(bills, "(787) 555-0103"));
        assertTrue(AppDriver.click(bills, "Continue"));
        Activity methods = open(bills, "controller.transactions.PaymentMethodsActivity");
        String button = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.PAYMENT_BUTTON_TEXT.getValue());
        waitFor(methods, button);
        assertTrue(AppDriver.click(methods, button));
        Activity banks = open(methods, "controller.transactions.paymentbutton.PaymentButtonSelectionActivity");
        waitFor(banks, "Banco Popular");
        assertTrue(AppDriver.screenText(banks), !AppDriver.screenText(banks).contains("Available balance title"));
        assertTrue(AppDriver.click(banks, "Banco Popular"));
        assertTrue(AppDriver.click(banks, "Continue"));
        returnTo(methods, banks);
        Activity confirm = open(methods, "controller.PaymentConfirmationActivity");
        waitFor(confirm, "Banco Popular");
        // Below the bank's row, the service and the total are in the list's view.
        android.view.View list = confirm.findViewById(R.id.payment_confirmation_list);
        assertTrue(AppDriver.screenText(confirm), inView(list, confirm.findViewById(R.id.service_nickname))
                && inView(list, confirm.findViewById(R.id.total_due_amount)));
        assertTrue(AppDriver.click(confirm, "Confirm"));
        AppDriver.settle(confirm);
        assertTrue(AppDriver.typeInto(confirm, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity bank = open(confirm, "controller.transactions.paymentbutton.ProcessPaymentWithPaymentButtonActivity");
        // The bank's page: after the customer pays there, the browser goes to the return URL.
        android.webkit.WebView page = bank.findViewById(R.id.payment_button_web_view);
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, StandIn.backend().baseUrl() + "payment/paymentButtons/return");
        Activity waiting = open(bank, "controller.transactions.paymentbutton.PaymentButtonTransactionInTransitActivity");
        Activity receipt = open(waiting, "controller.transactions.PaymentReceiptActivity");
        waitFor(receipt, "(787) 555-0103");
        assertEquals(0.0, subscription("7875550103").amountDue, 0.001);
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
        assertTrue(AppDriver.click(confirm, "Confirm"));
        AppDriver.settle(confirm);
        assertTrue("No password prompt:\n" + AppDriver.screenText(confirm), AppDriver.typeInto(confirm, password));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        return open(confirm, "controller.transactions.PaymentReceiptActivity");
    }

    /** Hands parent the result that child finished with, as the system does. */
    static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(parent);
    }

    /** The screens that open ran, by name; the last one of each. */
    static final java.util.Map<String, Activity> OPENED = new java.util.HashMap<>();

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
        Activity opened = AppDriver.follow(from, found[0]);
        OPENED.put(name, opened);
        return opened;
    }

    /** True when v shows within list's visible height. */
    static boolean inView(android.view.View list, android.view.View v) {
        if (v == null || !v.isShown()) {
            return false;
        }
        android.graphics.Rect r = new android.graphics.Rect();
        v.getDrawingRect(r);
        ((android.view.ViewGroup) list).offsetDescendantRectToMyCoords(v, r);
        return r.top >= 0 && r.bottom <= list.getHeight();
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

    static String sentCode() {
        return stubs.backend.RefillRoutes.lastToken(StandIn.backend().state(), StandIn.DEMO_USER);
    }

    static String lastAuthorization() {
        String a = stubs.backend.PaymentRoutes.lastAuthorization(StandIn.backend().state(), StandIn.DEMO_USER);
        assertNotNull("The stand-in recorded no payment", a);
        return a;
    }

    /**
     * Job 27: the postpaid line's dashboard, its bill's "pay", a saved card, "Pay another amount"
     * with a partial amount typed in; then "Pay another amount" again, its "Total balance" (the
     * whole amount due) chosen, and the password; its amount due drops to 0.
     */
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
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.pay_another_amount)));
        Activity another = open(confirm, "controller.PaymentAnotherAmountActivity");
        AppDriver.type(another, R.id.partial_payment_amount, "20");
        assertTrue(AppDriver.press(another, R.id.continue_button));
        returnTo(confirm, another);
        waitFor(confirm, "$20.00");
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.pay_another_amount)));
        Activity whole = open(confirm, "controller.PaymentAnotherAmountActivity");
        String total = String.format(java.util.Locale.US, "$%.2f", due);
        waitFor(whole, total);
        assertTrue(AppDriver.click(whole, whole.getString(R.string.total_balance)));
        assertTrue(AppDriver.press(whole, R.id.continue_button));
        returnTo(confirm, whole);
        Activity receipt = confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);
        assertEquals(0.0, subscription("7875550101").amountDue, 0.001);
        String receiptText = AppDriver.screenText(receipt);
        assertTrue(receiptText, receiptText.contains(lastAuthorization()) && receiptText.contains(total));
    }
}
