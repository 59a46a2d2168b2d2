package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import stubs.backend.OfferRoutes;
import stubs.backend.RefillRoutes;

/**
 * Jobs of jobs.md §2 F (offers), each from the program's start: log in, open a service from the
 * home tab, then its offers. A tall screen, so that every option of a list is laid out.
 */
@RunWith(StartPathRunner.class)
@Config(qualifiers = "h1600dp")
public class OfferJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /**
     * Job 39: a data package from the offers menu, paid with a saved card ("my cards", the card,
     * "Continuar"), password-confirmed; the stand-in charges that card the package's $5.00, which
     * the receipt reports as paid.
     */
    @Test
    public void dataPackageIsBoughtWithASavedCard() {
        Activity buy = buyOffer(OptionalServicesJobsTest.PREPAID);
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "Paquetes de internet"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "1 GB por 7 días"), AppDriver.TIMEOUT_MS));
        Activity methods = OptionalServicesJobsTest.next(buy, "com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity");
        String cards = StandIn.backend().state().cmsText("mobile.my.cards.text");
        assertTrue(AppDriver.screenText(methods), AppDriver.waitUntil(methods,
                () -> AppDriver.click(methods, cards), AppDriver.TIMEOUT_MS));
        Activity selection = OptionalServicesJobsTest.next(methods, "com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity");
        PaymentJobsTest.waitFor(selection, PaymentJobsTest.CARD_1111);
        assertTrue(AppDriver.click(selection, PaymentJobsTest.CARD_1111));
        assertTrue(AppDriver.click(selection, "Continuar"));
        PaymentJobsTest.returnTo(methods, selection);
        Activity confirm = OptionalServicesJobsTest.next(methods, "com.raldelix.miclaro.controller.offers.BuyOfferConfirmationActivity");
        String screen = AppDriver.screenText(confirm);
        assertTrue(screen, screen.contains("1 GB por 7 días") && screen.contains("1111"));
        AppDriver.press(confirm.findViewById(R.id.action_button));
        OptionalServicesJobsTest.typePassword(confirm, StandIn.DEMO_PASSWORD);

        Intent receipt = OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity");
        List<OfferRoutes.Purchase> bought = OfferRoutes.purchases();
        OfferRoutes.Purchase last = bought.get(bought.size() - 1);
        assertEquals(101, last.offerId);
        assertEquals("4111111111111111", last.accountNumber);
        assertEquals(5.00, last.amount, 0.001);
        assertEquals(OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID), last.subscriptionId);
        Activity shown = AppDriver.follow(confirm, receipt);
        assertTrue(AppDriver.screenText(shown), AppDriver.screenText(shown).contains(last.authorizationNumber));
        assertEquals("$5.00", ((android.widget.TextView) shown.findViewById(R.id.footer_value_view)).getText().toString());
    }

    /**
     * Job 40: a roaming package of a zone (zones from offers/pcrf_roaming_zones), bought with the
     * balance, which pays its $10.00; bought again from the line's dashboard with the balance used
     * up, the app says the balance does not cover it and nothing is bought.
     */
    @Test
    public void roamingPackageOfAZoneIsBought() {
        String msisdn = AppDriver.digits(OptionalServicesJobsTest.PREPAID);
        // the line's use has left it $15.00 of balance (the network charges it)
        RefillRoutes.chargeUsage(StandIn.backend().state(), msisdn, RefillRoutes.balance(StandIn.backend().state(), msisdn) - 15.00);
        double before = 15.00;
        Activity dashboard = OptionalServicesJobsTest.dashboard(OptionalServicesJobsTest.PREPAID);
        Activity confirm = roamingPackageWithTheBalance(dashboard);
        AppDriver.press(confirm.findViewById(R.id.action_button));
        OptionalServicesJobsTest.typePassword(confirm, StandIn.DEMO_PASSWORD);

        OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity");
        List<OfferRoutes.Purchase> bought = OfferRoutes.purchases();
        assertEquals(201, bought.get(bought.size() - 1).offerId);
        assertEquals(before - 10.00, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);

        Activity again = roamingPackageWithTheBalance(dashboard);
        AppDriver.press(again.findViewById(R.id.action_button));
        OptionalServicesJobsTest.typePassword(again, StandIn.DEMO_PASSWORD);
        String notEnough = StandIn.backend().state().cmsText("mobile.not.enough.balance.roaming.package.text");
        assertTrue("no message about the balance; screen:\n" + AppDriver.screenText(again),
                AppDriver.waitUntil(again, () -> AppDriver.screenText(again).contains(notEnough), AppDriver.TIMEOUT_MS));
        assertEquals(bought.size(), OfferRoutes.purchases().size());
        assertEquals(before - 10.00, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);
    }

    /** From the line's dashboard: its roaming packages, the zone's package, paid with the balance; its confirmation. */
    private static Activity roamingPackageWithTheBalance(Activity dashboard) {
        Activity buy = buyOffer(dashboard);
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "Paquetes de roaming"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "Zona Américas"), AppDriver.TIMEOUT_MS));
        Activity roaming = OptionalServicesJobsTest.next(buy, "com.raldelix.miclaro.controller.offers.BuyRoamingOfferActivity");
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> AppDriver.click(roaming, "Roaming 1 GB por 3 días"), AppDriver.TIMEOUT_MS));
        Activity methods = OptionalServicesJobsTest.next(roaming, "com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity");
        assertTrue(AppDriver.screenText(methods), AppDriver.waitUntil(methods,
                () -> AppDriver.click(methods, "Texto mobile.available.balance.message"), AppDriver.TIMEOUT_MS));
        return OptionalServicesJobsTest.next(methods, "com.raldelix.miclaro.controller.offers.BuyOfferConfirmationActivity");
    }

    /**
     * Job 41: a data package given to another of the customer's lines, confirmed with the SMS code;
     * the prepaid line's balance pays its $5.00.
     */
    @Test
    public void dataPackageIsGivenToAnotherLine() {
        String msisdn = AppDriver.digits(OptionalServicesJobsTest.PREPAID);
        // the line's use has left it $15.00 of balance (the network charges it)
        RefillRoutes.chargeUsage(StandIn.backend().state(), msisdn, RefillRoutes.balance(StandIn.backend().state(), msisdn) - 15.00);
        Activity confirm = give(OptionalServicesJobsTest.serviceOptions(OptionalServicesJobsTest.PREPAID), "(787) 555-0104", StandIn.DEMO_USER);

        OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity");
        List<OfferRoutes.Purchase> given = OfferRoutes.purchases();
        OfferRoutes.Purchase last = given.get(given.size() - 1);
        assertEquals(101, last.offerId);
        assertEquals("7875550104", last.recipient);
        assertEquals(OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID), last.subscriptionId);
        assertEquals(15.00 - 5.00, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);
    }

    /** From the line's options: "give data", the line, its 1 GB package, confirmed with the SMS code sent to login; the confirmation. */
    static Activity give(Activity options, String line, String login) {
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.give_data_packet)));
        Activity select = OptionalServicesJobsTest.next(options, "com.raldelix.miclaro.controller.SelectServiceActivity");
        assertTrue(AppDriver.screenText(select), AppDriver.waitUntil(select,
                () -> AppDriver.click(select, line), AppDriver.TIMEOUT_MS));
        Activity buy = OptionalServicesJobsTest.next(select, "com.raldelix.miclaro.controller.offers.BuyOfferActivity");
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "Paquetes de internet"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "1 GB por 7 días"), AppDriver.TIMEOUT_MS));
        Activity confirm = OptionalServicesJobsTest.next(buy, "com.raldelix.miclaro.controller.PaymentConfirmationActivity");
        assertTrue(AppDriver.screenText(confirm), AppDriver.waitUntil(confirm,
                () -> AppDriver.screenText(confirm).contains(line.substring(6)), AppDriver.TIMEOUT_MS));
        return validated(confirm, login);
    }

    /** The confirmation's button, the code sent by SMS to login (a new one) typed in and confirmed; the confirmation. */
    static Activity validated(Activity confirm, String login) {
        BackendState state = StandIn.backend().state();
        String old = RefillRoutes.lastToken(state, login);
        AppDriver.press(confirm.findViewById(R.id.action_button));
        Activity validate = OptionalServicesJobsTest.next(confirm, "com.raldelix.miclaro.controller.ValidateTransactionActivity");
        assertTrue("no code was sent", AppDriver.waitUntil(validate,
                () -> !java.util.Objects.equals(RefillRoutes.lastToken(state, login), old), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.typeInto(validate, RefillRoutes.lastToken(state, login)));
        assertTrue(AppDriver.click(validate, "Confirm"));
        AppDriver.returnResult(confirm, validate);
        return confirm;
    }

    /**
     * Job 41 by a customer of its own with $0.25 of balance: a data package given to its other line
     * is refused with the app's message about the balance, and nothing is charged.
     */
    @Test
    public void dataPackageGiftIsRefusedForAShortBalance() {
        Activity gift = give(shortOfBalance("poco41", "7875550141", "7875550151"), "(787) 555-0151", "poco41");
        PaymentJobsTest.waitFor(gift, gift.getString(R.string.pcrf_error_need_to_recharge_balance));
        assertEquals(0.25, RefillRoutes.balance(StandIn.backend().state(), "7875550141"), 0.001);
    }

    /** Job 42 as job 41: sharing the data with the other line is refused alike, and nothing is charged. */
    @Test
    public void dataSharingIsRefusedForAShortBalance() {
        Activity share = share(sharing(shortOfBalance("poco42", "7875550142", "7875550152")), "(787) 555-0152", "poco42");
        PaymentJobsTest.waitFor(share, share.getString(R.string.pcrf_error_need_to_recharge_balance));
        assertEquals(0.25, RefillRoutes.balance(StandIn.backend().state(), "7875550142"), 0.001);
    }

    /** A customer of its own (its prepaid line, $0.25 of balance left, and another line) logged in; the prepaid line's options. */
    static Activity shortOfBalance(String login, String prepaid, String other) {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = state.addCustomer(login, StandIn.DEMO_PASSWORD, login + "@example.com", "Eva", "Eva Soto", "00" + prepaid);
        state.addSubscription(c, prepaid, "PREPAID", "Prepago");
        state.addSubscription(c, other, "POSTPAID", "Plan Familiar");
        RefillRoutes.chargeUsage(state, prepaid, 10.00 - 0.25);
        return OptionalServicesJobsTest.serviceOptions(OptionalServicesJobsTest.dashboard(
                AppDriver.loggedIn(login, StandIn.DEMO_PASSWORD), "(787) 555-" + prepaid.substring(6)));
    }

    /**
     * Job 44: unlimited browsing (granel) started for the prepaid line from its dashboard; back on
     * the dashboard it shows with its "deactivate" button, and the line's options stop it again
     * (their switch shows no placeholder word).
     */
    @Test
    public void unlimitedBrowsingIsStartedWithThePassword() {
        Activity dashboard = OptionalServicesJobsTest.dashboard(OptionalServicesJobsTest.PREPAID);
        OptionalServicesJobsTest.tapOnDashboard(dashboard, dashboard.getString(R.string.free_navigation),
                dashboard.getString(R.string.activate_uppercase));
        Activity confirm = OptionalServicesJobsTest.next(dashboard,
                "com.raldelix.miclaro.controller.StartOrStopFreeNavigationConfirmationActivity");
        View button = confirm.findViewById(R.id.confirmation_button);
        assertTrue(AppDriver.screenText(confirm), AppDriver.waitUntil(confirm,
                () -> button.getVisibility() == View.VISIBLE, AppDriver.TIMEOUT_MS));
        AppDriver.press(button);
        OptionalServicesJobsTest.typePassword(confirm, StandIn.DEMO_PASSWORD);

        Intent success = OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        String line = OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID);
        assertTrue(OfferRoutes.granelOn(userId, line));
        Activity shown = AppDriver.follow(confirm, success);
        AppDriver.press(shown.findViewById(R.id.continue_button));
        PaymentJobsTest.returnTo(confirm, shown);
        PaymentJobsTest.returnTo(dashboard, confirm);
        String stop = dashboard.getString(R.string.deactivate_uppercase);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard,
                () -> OptionalServicesJobsTest.cellOnDashboard(dashboard, "Navegación ilimitada", stop) != null, AppDriver.TIMEOUT_MS));

        // The line's options: "Free navigation" shows it on; the user switches it off with the password.
        AppDriver.press(dashboard, R.id.right_icon);
        Activity options = OptionalServicesJobsTest.next(dashboard, "com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions");
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.free_navigation)));
        Activity free = OptionalServicesJobsTest.next(options, "com.raldelix.miclaro.controller.ActivateFreeNavigationForPrepaidAndControlActivity");
        android.widget.CompoundButton toggle = free.findViewById(R.id.switch_view);
        assertTrue(AppDriver.screenText(free), AppDriver.waitUntil(free, () -> toggle.isChecked() && AppDriver.shownDialogs().isEmpty()
                && AppDriver.screenText(free).contains(free.getString(R.string.activated)), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(free), !AppDriver.screenText(free).contains("Switch"));
        AppDriver.press(toggle);
        OptionalServicesJobsTest.typePassword(free, StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.screenText(free), AppDriver.waitUntil(free, () -> !OfferRoutes.granelOn(userId, line)
                && AppDriver.shownDialogs().isEmpty(), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(free), !toggle.isChecked() && AppDriver.screenText(free).contains(free.getString(R.string.deactivated)));
    }

    /**
     * Job 42: the line stops sharing its data with a member of its group, then shares it with
     * another of the customer's lines ("+", the line, confirmed with the SMS code), for the $0.50
     * that its confirmation shows, which the balance pays.
     */
    @Test
    public void dataSharingWithALineIsStoppedAndStarted() {
        String msisdn = AppDriver.digits(OptionalServicesJobsTest.PREPAID);
        double before = RefillRoutes.balance(StandIn.backend().state(), msisdn);
        Activity share = sharing(OptionalServicesJobsTest.serviceOptions(OptionalServicesJobsTest.PREPAID));

        AppDriver.press(share.findViewById(R.id.stop_sharing_image_container_view));
        assertTrue(AppDriver.screenText(share), AppDriver.click(share, share.getString(R.string.accept)));
        OptionalServicesJobsTest.typePassword(share, StandIn.DEMO_PASSWORD);
        String template = share.getString(R.string.sharing_data_packet_service_removed_successfully_message);
        String done = template.substring(template.indexOf("%1$s") + 4);
        assertTrue("no success message; screen:\n" + AppDriver.screenText(share),
                AppDriver.waitUntil(share, () -> AppDriver.screenText(share).contains(done), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        assertTrue(OfferRoutes.sharingOf(userId, OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID)).isEmpty());

        assertTrue(AppDriver.click(share, share.getString(R.string.accept)));
        Activity confirm = share(share, "(787) 555-0104", StandIn.DEMO_USER);
        OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        assertEquals(java.util.Set.of("7875550104"),
                OfferRoutes.sharingOf(userId, OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID)).keySet());
        assertEquals(before - 0.50, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);
    }

    /** From the line's options: its shared data (below the fold: the user scrolls down), once its group shows. */
    static Activity sharing(Activity options) {
        androidx.recyclerview.widget.RecyclerView list = options.findViewById(R.id.service_summary_options_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(options);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.shared_data)));
        Activity share = OptionalServicesJobsTest.next(options, "com.raldelix.miclaro.controller.ShareDataPacketActivity");
        assertTrue("the group is not shown; screen:\n" + AppDriver.screenText(share),
                AppDriver.waitUntil(share, () -> AppDriver.screenText(share).contains("555-0177"), AppDriver.TIMEOUT_MS));
        return share;
    }

    /** On the shared data: "+", the line, its confirmation ($0.50) with the SMS code sent to login; the confirmation. */
    static Activity share(Activity share, String line, String login) {
        AppDriver.press(share, R.id.right_icon);
        Activity select = OptionalServicesJobsTest.next(share, "com.raldelix.miclaro.controller.SelectServiceActivity");
        assertTrue(AppDriver.screenText(select), AppDriver.waitUntil(select,
                () -> AppDriver.click(select, line), AppDriver.TIMEOUT_MS));
        Activity confirm = OptionalServicesJobsTest.next(select, "com.raldelix.miclaro.controller.PaymentConfirmationActivity");
        PaymentJobsTest.waitFor(confirm, "$0.50");
        return validated(confirm, login);
    }

    /** Logs in, opens the line's dashboard from the home tab, and taps its data package entry's "buy". */
    static Activity buyOffer(String number) {
        return buyOffer(OptionalServicesJobsTest.dashboard(number));
    }

    /** Taps the data package entry's "buy" on the line's dashboard. */
    static Activity buyOffer(Activity dashboard) {
        OptionalServicesJobsTest.tapOnDashboard(dashboard, dashboard.getString(R.string.buy_uppercase),
                dashboard.getString(R.string.buy_uppercase));
        Activity buy = OptionalServicesJobsTest.next(dashboard, "com.raldelix.miclaro.controller.offers.BuyOfferActivity");
        AppDriver.settle(buy);
        return buy;
    }

    /**
     * Job 43: a speed booster for the line's data package, from its dashboard entry ("BUY",
     * password-confirmed); the balance pays its $2.99.
     */
    @Test
    public void speedBoosterIsBoughtForADataPackage() {
        String msisdn = AppDriver.digits(OptionalServicesJobsTest.PREPAID);
        // the line's use has left it $15.00 of balance (the network charges it)
        RefillRoutes.chargeUsage(StandIn.backend().state(), msisdn, RefillRoutes.balance(StandIn.backend().state(), msisdn) - 15.00);
        Activity dashboard = OptionalServicesJobsTest.dashboard(OptionalServicesJobsTest.PREPAID);
        OptionalServicesJobsTest.tapOnDashboard(dashboard, "5 GB por 30 días",
                dashboard.getString(R.string.turbo_charger_uppercase));
        Activity turbo = OptionalServicesJobsTest.next(dashboard,
                "com.raldelix.miclaro.controller.turbocharger.TurboChargerForOfferActivity");
        assertTrue(AppDriver.screenText(turbo), AppDriver.waitUntil(turbo,
                () -> turbo.findViewById(R.id.main_container).getVisibility() == View.VISIBLE, AppDriver.TIMEOUT_MS));
        String offer = AppDriver.screenText(turbo);
        assertTrue(offer, offer.contains("5 GB") && offer.contains("2.99"));
        assertTrue(offer, AppDriver.click(turbo, turbo.getString(R.string.buy_uppercase)));
        OptionalServicesJobsTest.typePassword(turbo, StandIn.DEMO_PASSWORD);

        Intent done = OptionalServicesJobsTest.started(turbo, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        assertEquals(List.of(102), OfferRoutes.boostersOf(userId,
                OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID)));
        assertEquals(15.00 - 2.99, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);
        Activity shown = AppDriver.follow(turbo, done);
        assertTrue(AppDriver.screenText(shown), AppDriver.screenText(shown)
                .contains(shown.getString(R.string.default_request_successful_message)));

        // "Accept" closes the success screen and the booster's screen, back to the dashboard,
        // which shows the package without a booster to buy, and the balance left.
        AppDriver.press(shown.findViewById(R.id.continue_button));
        PaymentJobsTest.returnTo(turbo, shown);
        PaymentJobsTest.returnTo(dashboard, turbo);
        String booster = dashboard.getString(R.string.turbo_charger_uppercase);
        String refills = dashboard.getString(R.string.refills);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard, () -> !dashboard.isFinishing()
                && OptionalServicesJobsTest.cellOnDashboard(dashboard, "5 GB por 30 días", "5 GB por 30 días") != null
                && OptionalServicesJobsTest.cellOnDashboard(dashboard, "5 GB por 30 días", booster) == null
                && OptionalServicesJobsTest.cellOnDashboard(dashboard, refills, "$12.01") != null, AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 43 from the package's "View more" list, by a customer of its own: its speed booster bought
     * there; "Accept" closes the success screen, the booster's and the list, back to the dashboard,
     * which shows the balance less the booster's $2.99.
     */
    @Test
    public void speedBoosterIsBoughtFromTheViewMoreList() {
        BackendState state = StandIn.backend().state();
        state.addSubscription(state.addCustomer("turbo43", "Clave1234", "turbo43@example.com", "Eva", "Eva Soto", "00443322110"),
                "7875550143", "PREPAID", "Prepago");
        Activity dashboard = OptionalServicesJobsTest.dashboard(AppDriver.loggedIn("turbo43", "Clave1234"), "(787) 555-0143");
        OptionalServicesJobsTest.tapOnDashboard(dashboard, "5 GB por 30 días", dashboard.getString(R.string.view_more));
        Activity list = OptionalServicesJobsTest.next(dashboard, "com.raldelix.miclaro.controller.ViewAllOffersConsumptionsActivity");
        String booster = list.getString(R.string.turbo_charger_uppercase);
        assertTrue(AppDriver.screenText(list), AppDriver.waitUntil(list, () -> AppDriver.click(list, booster), AppDriver.TIMEOUT_MS));
        Activity turbo = OptionalServicesJobsTest.next(list, "com.raldelix.miclaro.controller.turbocharger.TurboChargerForOfferActivity");
        assertTrue(AppDriver.screenText(turbo), AppDriver.waitUntil(turbo,
                () -> AppDriver.click(turbo, turbo.getString(R.string.buy_uppercase)), AppDriver.TIMEOUT_MS));
        OptionalServicesJobsTest.typePassword(turbo, "Clave1234");
        Activity shown = OptionalServicesJobsTest.next(turbo, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        assertEquals(10.00 - 2.99, RefillRoutes.balance(state, "7875550143"), 0.001);

        AppDriver.press(shown.findViewById(R.id.continue_button));
        PaymentJobsTest.returnTo(turbo, shown);
        PaymentJobsTest.returnTo(list, turbo);
        PaymentJobsTest.returnTo(dashboard, list);
        String refills = dashboard.getString(R.string.refills);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard, () -> !dashboard.isFinishing()
                && OptionalServicesJobsTest.cellOnDashboard(dashboard, refills, "$7.01") != null, AppDriver.TIMEOUT_MS));
    }
}
