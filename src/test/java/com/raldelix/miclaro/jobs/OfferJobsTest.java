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
        Activity options = OptionalServicesJobsTest.serviceOptions(OptionalServicesJobsTest.PREPAID);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.give_data_packet)));
        Activity select = OptionalServicesJobsTest.next(options, "com.raldelix.miclaro.controller.SelectServiceActivity");
        assertTrue(AppDriver.screenText(select), AppDriver.waitUntil(select,
                () -> AppDriver.click(select, "(787) 555-0104"), AppDriver.TIMEOUT_MS));
        Activity buy = OptionalServicesJobsTest.next(select, "com.raldelix.miclaro.controller.offers.BuyOfferActivity");
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "Paquetes de internet"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(buy), AppDriver.waitUntil(buy,
                () -> AppDriver.click(buy, "1 GB por 7 días"), AppDriver.TIMEOUT_MS));
        Activity confirm = OptionalServicesJobsTest.next(buy, "com.raldelix.miclaro.controller.PaymentConfirmationActivity");
        assertTrue(AppDriver.screenText(confirm), AppDriver.waitUntil(confirm,
                () -> AppDriver.screenText(confirm).contains("555-0104"), AppDriver.TIMEOUT_MS));
        AppDriver.press(confirm.findViewById(R.id.action_button));
        // the gift is confirmed with the code that the backend sends by SMS
        Activity validate = OptionalServicesJobsTest.next(confirm, "com.raldelix.miclaro.controller.ValidateTransactionActivity");
        stubs.backend.BackendState state = StandIn.backend().state();
        assertTrue("no code was sent", AppDriver.waitUntil(validate,
                () -> stubs.backend.RefillRoutes.lastToken(state, StandIn.DEMO_USER) != null, AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.typeInto(validate, stubs.backend.RefillRoutes.lastToken(state, StandIn.DEMO_USER)));
        assertTrue(AppDriver.click(validate, "Confirm"));
        AppDriver.returnResult(confirm, validate);

        OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity");
        List<OfferRoutes.Purchase> given = OfferRoutes.purchases();
        OfferRoutes.Purchase last = given.get(given.size() - 1);
        assertEquals(101, last.offerId);
        assertEquals("7875550104", last.recipient);
        assertEquals(OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID), last.subscriptionId);
        assertEquals(15.00 - 5.00, RefillRoutes.balance(StandIn.backend().state(), msisdn), 0.001);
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
     * another of the customer's lines ("+", the line, confirmed with the SMS code).
     */
    @Test
    public void dataSharingWithALineIsStoppedAndStarted() {
        Activity options = OptionalServicesJobsTest.serviceOptions(OptionalServicesJobsTest.PREPAID);
        // the entry is below the fold: the user scrolls the options list down
        androidx.recyclerview.widget.RecyclerView list = options.findViewById(R.id.service_summary_options_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(options);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.shared_data)));
        Activity share = OptionalServicesJobsTest.next(options, "com.raldelix.miclaro.controller.ShareDataPacketActivity");
        assertTrue("the group is not shown; screen:\n" + AppDriver.screenText(share),
                AppDriver.waitUntil(share, () -> AppDriver.screenText(share).contains("555-0177"), AppDriver.TIMEOUT_MS));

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
        AppDriver.press(share, R.id.right_icon);
        Activity select = OptionalServicesJobsTest.next(share, "com.raldelix.miclaro.controller.SelectServiceActivity");
        assertTrue(AppDriver.screenText(select), AppDriver.waitUntil(select,
                () -> AppDriver.click(select, "(787) 555-0104"), AppDriver.TIMEOUT_MS));
        Activity confirm = OptionalServicesJobsTest.next(select, "com.raldelix.miclaro.controller.PaymentConfirmationActivity");
        AppDriver.press(confirm.findViewById(R.id.action_button));
        Activity validate = OptionalServicesJobsTest.next(confirm, "com.raldelix.miclaro.controller.ValidateTransactionActivity");
        stubs.backend.BackendState state = StandIn.backend().state();
        assertTrue("no code was sent", AppDriver.waitUntil(validate,
                () -> RefillRoutes.lastToken(state, StandIn.DEMO_USER) != null, AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.typeInto(validate, RefillRoutes.lastToken(state, StandIn.DEMO_USER)));
        assertTrue(AppDriver.click(validate, "Confirm"));
        AppDriver.returnResult(confirm, validate);
        OptionalServicesJobsTest.started(confirm, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        assertEquals(java.util.Set.of("7875550104"),
                OfferRoutes.sharingOf(userId, OptionalServicesJobsTest.subscriptionId(OptionalServicesJobsTest.PREPAID)).keySet());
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
