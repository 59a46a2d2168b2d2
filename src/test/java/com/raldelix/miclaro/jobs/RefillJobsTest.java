package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.backend.RefillRoutes;

/**
 * Jobs of area E (refills and balance), each from the program's start against the backend
 * stand-in: the user tops up, transfers and borrows balance on the demo customer's prepaid line,
 * and the stand-in's balances (RefillRoutes) change. A tall screen, so that every row is laid out.
 */
@RunWith(StartPathRunner.class)
@Config(qualifiers = "h1600dp")
public class RefillJobsTest {

    static final String PREPAID = "7875550102";
    static final String PREPAID_SHOWN = "(787) 555-0102";
    static final String OTHER = "7875550177";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Job 37: the prepaid line's options, the emergency loan of $5.00 taken with the password. */
    @Test
    public void takesAnEmergencyLoan() {
        double before = RefillRoutes.balance(StandIn.backend().state(), PREPAID);
        Activity options = prepaidOptions();
        assertTrue(AppDriver.click(options, "Claro loan"));
        Activity loans = PaymentJobsTest.open(options, "controller.ClaroLoan");
        PaymentJobsTest.waitFor(loans, "Loan of $5.00");
        assertTrue(AppDriver.click(loans, "Loan of $5.00"));
        Activity confirm = PaymentJobsTest.open(loans, "controller.PaymentConfirmationActivity");
        AppDriver.settle(confirm);
        assertTrue(AppDriver.click(confirm, "Confirm"));
        AppDriver.settle(confirm);
        assertTrue("No password prompt:\n" + AppDriver.screenText(confirm), AppDriver.typeInto(confirm, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity done = PaymentJobsTest.open(confirm, "controller.TransactionSuccessfulActivity");
        PaymentJobsTest.waitFor(done, done.getString(R.string.default_request_successful_message));
        assertEquals(before + 5.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        assertEquals(5.50, RefillRoutes.pendingLoan(StandIn.backend().state(), PREPAID), 0.001);

        // While that loan is pending, the line is offered none: the app shows its CMS message.
        assertTrue(AppDriver.click(options, "Claro loan"));
        Activity again = PaymentJobsTest.open(options, "controller.ClaroLoan");
        String pending = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.SERVICE_HAS_A_PENDING_LOAN_MESSAGE.getValue());
        PaymentJobsTest.waitFor(again, pending);
        assertTrue(!AppDriver.screenText(again).contains("Loan of $5.00"));
    }

    /**
     * Job 36: the prepaid line's options, "Pass time" to another number typed in, $2.00 (cost
     * included), confirmed with the code the stand-in sent by SMS; the receipt and both balances.
     */
    @Test
    public void transfersBalanceToAnotherNumber() {
        double before = RefillRoutes.balance(StandIn.backend().state(), PREPAID);
        Activity options = prepaidOptions();
        assertTrue(AppDriver.click(options, "Pass time"));
        Activity select = PaymentJobsTest.open(options, "controller.SelectServiceActivity");
        assertTrue(AppDriver.click(select, select.getString(R.string.another_service)));
        Activity number = PaymentJobsTest.open(select, "controller.RequestServiceNumberActivity");
        assertTrue(AppDriver.typeInto(number, OTHER));
        assertTrue(AppDriver.click(number, "Continue"));
        Activity amount = PaymentJobsTest.open(number, "controller.TransferBalanceAmountActivity");
        assertTrue(AppDriver.typeInto(amount, "2"));
        assertTrue(AppDriver.click(amount, "Continue"));
        Activity confirm = PaymentJobsTest.open(amount, "controller.PaymentConfirmationActivity");
        PaymentJobsTest.waitFor(confirm, "(787) 555-0177");
        assertTrue(AppDriver.click(confirm, "Confirm"));
        Activity validate = PaymentJobsTest.open(confirm, "controller.ValidateTransactionActivity");
        // The code arrives by SMS: the stand-in holds what it sent.
        String code = RefillRoutes.lastToken(StandIn.backend().state(), StandIn.DEMO_USER);
        assertTrue("No code was sent", code != null);
        assertTrue(AppDriver.typeInto(validate, code));
        assertTrue(AppDriver.click(validate, "Confirm"));
        AppDriver.returnResult(confirm, validate);
        Activity receipt = PaymentJobsTest.open(confirm, "controller.transactions.PaymentReceiptActivity");

        PaymentJobsTest.waitFor(receipt, "$1.75");
        assertEquals(before - 2.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        assertEquals(11.75, RefillRoutes.balance(StandIn.backend().state(), OTHER), 0.001);
    }
    /**
     * Job 34: the Refills tab, the own prepaid line, $10.00 with the saved card and the password
     * (first mistyped: the app's message, nothing changes).
     */
    @Test
    public void topsUpTheOwnPrepaidLine() {
        double before = RefillRoutes.balance(StandIn.backend().state(), PREPAID);
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Recargas"));
        PaymentJobsTest.waitFor(menu, PREPAID_SHOWN);
        assertTrue(AppDriver.click(menu, PREPAID_SHOWN));
        Activity amount = PaymentJobsTest.open(menu, "controller.RefillBalanceActivity");
        assertTrue(AppDriver.typeInto(amount, "10"));
        assertTrue(AppDriver.click(amount, "Continue"));
        Activity confirm = PaymentJobsTest.chooseCard1111(amount);
        // A mistyped password: the app's message, and the balance stays as it was.
        assertTrue(AppDriver.click(confirm, "Confirm"));
        AppDriver.settle(confirm);
        assertTrue(AppDriver.typeInto(confirm, "Wrong1234"));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        PaymentJobsTest.waitFor(confirm, confirm.getString(R.string.invalid_password));
        assertEquals(before, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity receipt = PaymentJobsTest.confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);
        PaymentJobsTest.waitFor(receipt, "$10.00");
        assertEquals(before + 10.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
    }
    /** Job 35: the Refills tab, another number typed in, $5.00 with the saved card and the code sent by SMS. */
    @Test
    public void topsUpAThirdPartyNumber() {
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Recargas"));
        PaymentJobsTest.waitFor(menu, menu.getString(R.string.another_service));
        assertTrue(AppDriver.click(menu, menu.getString(R.string.another_service)));
        Activity number = PaymentJobsTest.open(menu, "controller.RequestServiceNumberActivity");
        assertTrue(AppDriver.typeInto(number, "7875550166"));
        assertTrue(AppDriver.click(number, "Continue"));
        Activity amount = PaymentJobsTest.open(number, "controller.RefillBalanceActivity");
        assertTrue(AppDriver.typeInto(amount, "5"));
        assertTrue(AppDriver.click(amount, "Continue"));
        Activity confirm = PaymentJobsTest.chooseCard1111(amount);
        PaymentJobsTest.waitFor(confirm, "(787) 555-0166");
        assertTrue(AppDriver.click(confirm, "Confirm"));
        Activity validate = PaymentJobsTest.open(confirm, "controller.ValidateTransactionActivity");
        String code = RefillRoutes.lastToken(StandIn.backend().state(), StandIn.DEMO_USER);
        assertTrue("No code was sent", code != null);
        assertTrue(AppDriver.typeInto(validate, code));
        assertTrue(AppDriver.click(validate, "Confirm"));
        AppDriver.returnResult(confirm, validate);
        Activity receipt = PaymentJobsTest.open(confirm, "controller.transactions.PaymentReceiptActivity");
        PaymentJobsTest.waitFor(receipt, "$5.00");
        assertEquals(15.00, RefillRoutes.balance(StandIn.backend().state(), "7875550166"), 0.001);
    }
    /**
     * Job 38: the prepaid line's dashboard, its favourite numbers (the information and terms
     * first), a favourite number added with the password (the list shows it and its cost leaves the
     * balance), a second one right after it, then the first changed for the second and for the
     * line's own number (refused with the app's message, nothing charged) and for another number
     * (its $1.00 leaves the balance too), then swiped away and removed with the password (the list
     * and the stand-in no longer hold it).
     */
    @Test
    public void addsChangesAndRemovesAPrepaidFavoriteNumber() {
        double before = RefillRoutes.balance(StandIn.backend().state(), PREPAID);
        Activity category = favoritesCategory(prepaidDashboard());
        String favorites = category.getString(R.string.product_exchange_benefit_favorites);
        assertTrue(AppDriver.press(category, R.id.right_icon));
        Activity info = PaymentJobsTest.open(category, "controller.PrepaidFavoriteSubscriptionsInformation");
        assertTrue(AppDriver.click(info, info.getString(R.string.terms_and_conditions)));
        Activity terms = PaymentJobsTest.open(info, "controller.PrepaidFavoriteTermsAndConditions");
        PaymentJobsTest.waitFor(terms, StandIn.backend().state().cmsText(terms.getString(R.string.cms_mobile_prepaid_favorite_terms)));
        assertTrue(AppDriver.press(terms, R.id.back));
        assertTrue(AppDriver.press(info, R.id.back));
        assertTrue(AppDriver.click(category, favorites));
        Activity manage = PaymentJobsTest.open(category, "controller.ManagePrepaidFavoriteSubscriptionsActivity");
        PaymentJobsTest.waitFor(manage, StandIn.backend().state().cmsText(manage.getString(R.string.cms_mobile_prepaid_favorite_reg_desc)));
        addFavorite(manage, "7875550155", "(787) 555-0155");
        assertEquals("7875550155", RefillRoutes.favorites(StandIn.backend().state(), PREPAID).get(0)[1]);
        assertEquals(before - 1.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        // A second number right after the first: again the password, and its cost leaves the balance.
        addFavorite(manage, "7875550144", "(787) 555-0144");
        assertEquals("7875550144", RefillRoutes.favorites(StandIn.backend().state(), PREPAID).get(1)[1]);
        assertEquals(before - 2.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);

        // The favourite opened and changed for the other favourite, for the line's own number
        // (both refused with the app's message, nothing charged), then for another number.
        assertTrue(AppDriver.click(manage, "(787) 555-0155"));
        Activity favorite = PaymentJobsTest.open(manage, "controller.PrepaidFavoriteSubscriptionVisualization");
        for (String taken : new String[] {"7875550144", PREPAID}) {
            changeIsRefused(favorite, taken, favorite.getString(R.string.invalid_subscription_for_prepaid_favorite));
        }
        assertEquals(2, RefillRoutes.favorites(StandIn.backend().state(), PREPAID).size());
        assertEquals(before - 2.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        Activity[] screens = changeFavorite(favorite, "7875550166");
        Activity number = screens[0], change = screens[1];
        Activity changed = PaymentJobsTest.open(change, "controller.TransactionSuccessfulActivity");
        assertEquals("7875550166", RefillRoutes.favorites(StandIn.backend().state(), PREPAID).get(0)[1]);
        assertEquals(before - 3.00, RefillRoutes.balance(StandIn.backend().state(), PREPAID), 0.001);
        assertTrue(AppDriver.press(changed, R.id.continue_button));
        AppDriver.returnResult(change, changed);
        AppDriver.returnResult(number, change);
        // the number screen was started with the change's action: its result goes back for that intent
        PaymentJobsTest.returnTo(favorite, number);
        AppDriver.returnResult(manage, favorite);
        PaymentJobsTest.waitFor(manage, "(787) 555-0166");

        // The favourite swiped away to the left and its removal confirmed with the password.
        swipeLeft(manage, "(787) 555-0166");
        assertTrue(AppDriver.click(manage, manage.getString(R.string.accept)));
        AppDriver.settle(manage);
        assertTrue(AppDriver.typeInto(manage, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(manage, manage.getString(R.string.accept)));
        PaymentJobsTest.waitFor(manage, manage.getString(R.string.close_capitalized));
        assertTrue(AppDriver.click(manage, manage.getString(R.string.close_capitalized)));
        assertTrue(AppDriver.screenText(manage), AppDriver.waitUntil(manage,
                () -> !AppDriver.screenText(manage).contains("(787) 555-0166"), AppDriver.TIMEOUT_MS));
        PaymentJobsTest.waitFor(manage, "(787) 555-0144");
        assertEquals(1, RefillRoutes.favorites(StandIn.backend().state(), PREPAID).size());
        assertEquals("7875550144", RefillRoutes.favorites(StandIn.backend().state(), PREPAID).get(0)[1]);
    }

    /**
     * Job 38 by a customer of its own, $0.50 of balance left after adding a favourite: its change
     * ($1.00) is refused with the stand-in's message, and nothing changes.
     */
    @Test
    public void favoriteNumberChangeIsRefusedForAShortBalance() {
        stubs.backend.BackendState state = StandIn.backend().state();
        state.addSubscription(state.addCustomer("fav38", StandIn.DEMO_PASSWORD, "fav38@example.com", "Eva", "Eva Soto", "00383322110"),
                "7875550138", "PREPAID", "Prepago");
        Activity category = favoritesCategory(OptionalServicesJobsTest.dashboard(AppDriver.loggedIn("fav38", StandIn.DEMO_PASSWORD), "(787) 555-0138"));
        assertTrue(AppDriver.click(category, category.getString(R.string.product_exchange_benefit_favorites)));
        Activity manage = PaymentJobsTest.open(category, "controller.ManagePrepaidFavoriteSubscriptionsActivity");
        addFavorite(manage, "7875550155", "(787) 555-0155");
        RefillRoutes.chargeUsage(state, "7875550138", 9.00 - 0.50);
        assertTrue(AppDriver.click(manage, "(787) 555-0155"));
        Activity favorite = PaymentJobsTest.open(manage, "controller.PrepaidFavoriteSubscriptionVisualization");
        changeIsRefused(favorite, "7875550166", "Balance insuficiente.");
        assertEquals("7875550155", RefillRoutes.favorites(state, "7875550138").get(0)[1]);
        assertEquals(0.50, RefillRoutes.balance(state, "7875550138"), 0.001);
    }

    /** On the line's dashboard: the favourite numbers among the benefits (its last rows: the user scrolls down); their screen. */
    static Activity favoritesCategory(Activity dashboard) {
        String favorites = dashboard.getString(R.string.product_exchange_benefit_favorites);
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.service_summary_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(dashboard, () -> false, 300);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        PaymentJobsTest.waitFor(dashboard, favorites);
        assertTrue(AppDriver.press(cellButton(dashboard.getWindow().getDecorView(), favorites)));
        return PaymentJobsTest.open(dashboard, "controller.PrepaidFavoriteSubscriptionsCategory");
    }

    /** On a favourite: "change", the number typed in, its confirmation ($1.00) with the password; the number screen and the confirmation. */
    static Activity[] changeFavorite(Activity favorite, String to) {
        assertTrue(AppDriver.press(favorite, R.id.change_favorite_subscription_view));
        Activity number = PaymentJobsTest.open(favorite, "controller.RequestServiceNumberActivity");
        assertTrue(AppDriver.typeInto(number, to));
        assertTrue(AppDriver.click(number, "Continue"));
        Activity change = PaymentJobsTest.open(number, "controller.PaymentConfirmationActivity");
        PaymentJobsTest.waitFor(change, AppDriver.digits(to).substring(6));
        PaymentJobsTest.waitFor(change, "$1.00");
        assertTrue(AppDriver.click(change, "Confirm"));
        AppDriver.settle(change);
        assertTrue(AppDriver.typeInto(change, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(change, change.getString(R.string.accept)));
        return new Activity[] {number, change};
    }

    /** A favourite's change refused with message: closed, and the confirmation and the number screen left with their back buttons. */
    static void changeIsRefused(Activity favorite, String to, String message) {
        Activity[] screens = changeFavorite(favorite, to);
        PaymentJobsTest.waitFor(screens[1], message);
        assertTrue(AppDriver.click(screens[1], screens[1].getString(R.string.close_capitalized)));
        assertTrue(AppDriver.press(screens[1], R.id.back));
        AppDriver.returnResult(screens[0], screens[1]);
        assertTrue(AppDriver.press(screens[0], R.id.back));
        PaymentJobsTest.returnTo(favorite, screens[0]);
    }

    /** On the favourites list: "add", the number typed in, its confirmation with the password; the list shows it. */
    static void addFavorite(Activity manage, String number, String shown) {
        assertTrue(AppDriver.press(manage, R.id.right_icon));
        Activity register = PaymentJobsTest.open(manage, "controller.RegisterPrepaidFavoriteSubscription");
        AppDriver.type(register, R.id.third_party_service_number_view, number);
        assertTrue(AppDriver.click(register, "Continue"));
        Activity confirm = PaymentJobsTest.open(register, "controller.PaymentConfirmationActivity");
        PaymentJobsTest.waitFor(confirm, shown);
        assertTrue(AppDriver.click(confirm, "Confirm"));
        assertTrue("No password prompt:\n" + AppDriver.screenText(confirm), AppDriver.waitUntil(confirm,
                () -> AppDriver.typeInto(confirm, StandIn.DEMO_PASSWORD), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(confirm, confirm.getString(R.string.accept)));
        Activity done = PaymentJobsTest.open(confirm, "controller.TransactionSuccessfulActivity");
        assertTrue(AppDriver.press(done, R.id.continue_button));
        AppDriver.returnResult(confirm, done);
        AppDriver.returnResult(register, confirm);
        AppDriver.returnResult(manage, register);
        PaymentJobsTest.waitFor(manage, shown);
    }

    /** Drags the row of the favourites list that shows text leftwards across it in 20 steps, as a finger would. */
    static void swipeLeft(Activity activity, String text) {
        swipeLeft((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.favorite_subscriptions_list), text);
    }

    /** Drags the row of list that shows text leftwards across it in 20 steps, as a finger would. */
    static void swipeLeft(androidx.recyclerview.widget.RecyclerView list, String text) {
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = shows(list.getChildAt(i), text) ? list.getChildAt(i) : row;
        }
        assertTrue("No row shows " + text, row != null);
        float x = row.getRight() - 5, y = (row.getTop() + row.getBottom()) / 2f, dx = -list.getWidth() * 0.8f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            android.os.SystemClock.sleep(10);
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x + i * dx / 20, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        // the row slides out and the list settles, as frames pass
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }

    /** The first enabled button inside the row (of any list under v) that shows title. */
    static android.view.View cellButton(android.view.View v, String title) {
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = cellButton(g.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
            if (g.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(g, title)) {
                return g.findViewById(R.id.action_button);
            }
        }
        return null;
    }

    static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** From the start: the home card of the prepaid line, its dashboard. */
    static Activity prepaidDashboard() {
        Activity menu = AppDriver.loggedIn();
        PaymentJobsTest.waitFor(menu, PREPAID_SHOWN);
        assertTrue(AppDriver.click(menu, PREPAID_SHOWN));
        Activity dashboard = PaymentJobsTest.open(menu, "controller.ServiceSummaryDashboardActivity");
        PaymentJobsTest.waitFor(dashboard, "ACTIVE");
        return dashboard;
    }
    /** From the start: the home card of the prepaid line, its dashboard, its options screen. */
    static Activity prepaidOptions() {
        Activity menu = AppDriver.loggedIn();
        PaymentJobsTest.waitFor(menu, PREPAID_SHOWN);
        assertTrue(AppDriver.click(menu, PREPAID_SHOWN));
        Activity dashboard = PaymentJobsTest.open(menu, "controller.ServiceSummaryDashboardActivity");
        PaymentJobsTest.waitFor(dashboard, "ACTIVE");
        // The toolbar's right-hand button of the dashboard opens the service's options.
        assertTrue(AppDriver.press(dashboard.findViewById(R.id.right_icon)));
        Activity options = PaymentJobsTest.open(dashboard, "controller.RegisteredServiceSummaryOptions");
        PaymentJobsTest.waitFor(options, "Claro loan");
        return options;
    }
}
