package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.backend.BackendState;
import stubs.backend.OptionalServicesRoutes;

/**
 * Jobs of jobs.md §2 G (roaming, optional services, device exchange), each from the program's
 * start: log in, open a service from the home tab, then its options screen. A tall screen, so
 * that every option of the list is laid out. The device's lookup of an animator's setter
 * (ShadowPropertyValuesHolder, for the exchange benefit's ring) is set for the whole class: a
 * method of its own would run in a sandbox of its own, with a second stand-in.
 */
@RunWith(StartPathRunner.class)
@Config(qualifiers = "h1600dp", shadows = com.raldelix.miclaro.start.ShadowPropertyValuesHolder.class)
public class OptionalServicesJobsTest {

    static final String PREPAID = "(787) 555-0102";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /**
     * Job 45: roaming switched on for the prepaid line; the label beside the switch follows it, and
     * the screen shows no placeholder buttons or words (the CMS gives its links no address).
     */
    @Test
    public void prepaidRoamingIsSwitchedOnWithThePassword() {
        Activity options = serviceOptions(PREPAID);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.ActivatePrepaidRoamingActivity");
        CompoundButton toggle = roaming.findViewById(R.id.switch_view);
        android.widget.TextView label = roaming.findViewById(R.id.text_view);
        AppDriver.waitUntil(roaming, () -> AppDriver.shownDialogs().isEmpty(), AppDriver.TIMEOUT_MS);
        assertTrue("roaming starts off; screen:\n" + AppDriver.screenText(roaming), !toggle.isChecked());
        assertEquals(roaming.getString(R.string.deactivated), label.getText().toString());
        String screen = AppDriver.screenText(roaming);
        assertTrue(screen, !screen.contains("Button 1") && !screen.contains("Button 2") && toggle.getText().length() == 0);

        AppDriver.press(toggle);
        typePassword(roaming, StandIn.DEMO_PASSWORD);
        String done = roaming.getString(R.string.roaming_service_activated_successfully);
        assertTrue("no success message; screen:\n" + AppDriver.screenText(roaming),
                AppDriver.waitUntil(roaming, () -> AppDriver.screenText(roaming).contains(done), AppDriver.TIMEOUT_MS));
        assertEquals(Boolean.TRUE, optionalServices(PREPAID).get("ROAMING"));
        assertEquals(roaming.getString(R.string.activated), label.getText().toString());
    }

    /** Job 45, error path: a wrong password shows the app's message and changes nothing. */
    @Test
    public void prepaidRoamingWithAWrongPasswordStaysAsItWas() {
        Activity options = serviceOptions(PREPAID);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.ActivatePrepaidRoamingActivity");
        CompoundButton toggle = roaming.findViewById(R.id.switch_view);
        AppDriver.waitUntil(roaming, () -> AppDriver.shownDialogs().isEmpty(), AppDriver.TIMEOUT_MS);
        boolean before = toggle.isChecked();
        Boolean stored = optionalServices(PREPAID).get("ROAMING");

        AppDriver.press(toggle);
        typePassword(roaming, "not-" + StandIn.DEMO_PASSWORD);
        String message = roaming.getString(R.string.invalid_password);
        assertTrue("no invalid-password message; screen:\n" + AppDriver.screenText(roaming),
                AppDriver.waitUntil(roaming, () -> AppDriver.screenText(roaming).contains(message), AppDriver.TIMEOUT_MS));
        assertEquals(before, toggle.isChecked());
        assertEquals(stored, optionalServices(PREPAID).get("ROAMING"));
    }

    /** Job 47: the optional services of a prepaid line. */
    @Test
    public void optionalServicesListTheLinesOptions() {
        Activity list = optionalServicesOf(PREPAID);
        String screen = AppDriver.screenText(list);
        assertTrue(screen, screen.contains(list.getString(R.string.voice_mail)));
        assertTrue(screen, screen.contains(list.getString(R.string.collect_calls)));
        assertTrue(screen, screen.contains(list.getString(R.string.manage_subscriptions_and_advertising)));
    }

    /** Job 49: the voice mail password reset (its row, confirmed, the password), then voice mail switched off. */
    @Test
    public void voiceMailIsSwitchedOffAfterConfirmationAndPassword() {
        Activity list = optionalServicesOf(PREPAID);
        assertTrue(AppDriver.click(list, list.getString(R.string.voice_mail)));
        Activity voiceMail = next(list, "com.raldelix.miclaro.controller.VoiceMailConfigurationActivity");
        CompoundButton toggle = voiceMail.findViewById(R.id.switch_view);
        assertTrue("voice mail starts on; screen:\n" + AppDriver.screenText(voiceMail),
                AppDriver.waitUntil(voiceMail, toggle::isChecked, AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(voiceMail), AppDriver.click(voiceMail, voiceMail.getString(R.string.reset_voice_mail_password)));
        assertTrue(AppDriver.click(voiceMail, voiceMail.getString(R.string.accept)));
        typePassword(voiceMail, StandIn.DEMO_PASSWORD);
        String reset = voiceMail.getString(R.string.reset_voice_mail_password_successfully);
        assertTrue("no reset message; screen:\n" + AppDriver.screenText(voiceMail),
                AppDriver.waitUntil(voiceMail, () -> AppDriver.screenText(voiceMail).contains(reset), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        assertEquals(1, OptionalServicesRoutes.voiceMailResetsOf(userId, subscriptionId(PREPAID)));
        assertTrue(AppDriver.click(voiceMail, voiceMail.getString(R.string.accept)));

        AppDriver.press(toggle);
        String question = voiceMail.getString(R.string.deactivate_voice_mail_confirmation);
        assertTrue(AppDriver.screenText(voiceMail), AppDriver.screenText(voiceMail).contains(question));
        assertTrue(AppDriver.click(voiceMail, voiceMail.getString(R.string.accept)));
        typePassword(voiceMail, StandIn.DEMO_PASSWORD);
        String done = voiceMail.getString(R.string.voice_mail_service_deactivated_successfully);
        assertTrue("no success message; screen:\n" + AppDriver.screenText(voiceMail),
                AppDriver.waitUntil(voiceMail, () -> AppDriver.screenText(voiceMail).contains(done), AppDriver.TIMEOUT_MS));
        assertEquals(Boolean.FALSE, optionalServices(PREPAID).get("VOICEM"));
    }

    /**
     * Job 48: a number put on the authorized list ("Add new", the number, the password), then all
     * collect calls blocked.
     */
    @Test
    public void collectCallsAreBlockedWithThePassword() {
        Activity list = optionalServicesOf(PREPAID);
        assertTrue(AppDriver.click(list, list.getString(R.string.collect_calls)));
        Activity calls = next(list, "com.raldelix.miclaro.controller.CollectCallsActivity");
        CompoundButton toggle = calls.findViewById(R.id.switch_view);
        assertTrue("the lists are not shown; screen:\n" + AppDriver.screenText(calls),
                AppDriver.waitUntil(calls, () -> toggle.isEnabled() && AppDriver.screenText(calls).contains("555-0188"),
                        AppDriver.TIMEOUT_MS));
        assertTrue(toggle.isChecked());
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;

        assertTrue(AppDriver.click(calls, "Add new"));
        Activity add = next(calls, "com.raldelix.miclaro.controller.RequestServiceNumberCollectCalls");
        AppDriver.type(add, R.id.third_party_service_number_view, "7875550155");
        AppDriver.press(add, R.id.continue_button);
        typePassword(add, StandIn.DEMO_PASSWORD);
        started(add, "com.raldelix.miclaro.controller.TransactionSuccessfulActivity");
        assertTrue(OptionalServicesRoutes.collectCallsOf(userId, subscriptionId(PREPAID)).allowed.contains("7875550155"));

        AppDriver.press(toggle);
        typePassword(calls, StandIn.DEMO_PASSWORD);
        String template = calls.getString(R.string.deactivate_collect_calls_successful_message);
        String done = template.substring(0, template.indexOf('%'));
        assertTrue("no success message; screen:\n" + AppDriver.screenText(calls),
                AppDriver.waitUntil(calls, () -> AppDriver.screenText(calls).contains(done), AppDriver.TIMEOUT_MS));
        assertTrue(OptionalServicesRoutes.collectCallsOf(userId, subscriptionId(PREPAID)).blockedAll);
    }

    /** Job 50: all content subscriptions cancelled. */
    @Test
    public void contentSubscriptionsAreAllCancelledWithThePassword() {
        Activity list = optionalServicesOf(PREPAID);
        assertTrue(AppDriver.click(list, list.getString(R.string.manage_subscriptions_and_advertising)));
        Activity content = next(list, "com.raldelix.miclaro.controller.ManageContentSubscriptionsActivity");
        assertTrue("the subscriptions are not shown; screen:\n" + AppDriver.screenText(content),
                AppDriver.waitUntil(content, () -> AppDriver.screenText(content).contains("Horóscopo diario"), AppDriver.TIMEOUT_MS));

        AppDriver.press(content.findViewById(R.id.cancel_all_content_subscriptions_button));
        typePassword(content, StandIn.DEMO_PASSWORD);
        String done = content.getString(R.string.cancel_all_content_subscriptions_successful_message);
        assertTrue("no success message; screen:\n" + AppDriver.screenText(content),
                AppDriver.waitUntil(content, () -> AppDriver.screenText(content).contains(done), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        assertTrue(OptionalServicesRoutes.contentOf(userId, subscriptionId(PREPAID)).subscriptions.isEmpty());
    }

    static final String POSTPAID = "(787) 555-0101";

    /**
     * Job 46: the zones of the line's roaming countries plan and the countries of one (the stand-in
     * logs the look-up), then postpaid roaming activated for data. While roaming is off its options
     * and the save button stay hidden. The label beside the switch follows it, on and off. Switched
     * off again, the reopened screen shows it off (the stand-in takes the data tier off with voice).
     */
    @Test
    public void postpaidRoamingIsActivatedForData() {
        Activity options = serviceOptions(POSTPAID);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity");
        CompoundButton toggle = roaming.findViewById(R.id.switch_view);
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> toggle.isShown() && AppDriver.screenText(roaming).contains(roaming.getString(R.string.roaming_countries_plan)),
                AppDriver.TIMEOUT_MS));
        assertTrue(!toggle.isChecked());
        android.widget.TextView label = ((android.view.View) toggle.getParent()).findViewById(R.id.text_view);
        assertEquals(roaming.getString(R.string.deactivated), label.getText().toString());
        assertTrue(AppDriver.screenText(roaming), !roaming.findViewById(R.id.roaming_data_container).isShown()
                && !roaming.findViewById(R.id.save_button).isShown());

        assertTrue(AppDriver.click(roaming, roaming.getString(R.string.roaming_countries_plan)));
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> AppDriver.click(roaming, "Zona 2: Latinoamérica y el Caribe"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> AppDriver.screenText(roaming).contains("República Dominicana"), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        // The app logs the look-up while it shows the countries: its call may still be on the way.
        AppDriver.waitUntil(roaming, () -> OptionalServicesRoutes.sockZoneLookupsOf(userId, subscriptionId(POSTPAID)) > 0, AppDriver.TIMEOUT_MS);
        assertEquals(1, OptionalServicesRoutes.sockZoneLookupsOf(userId, subscriptionId(POSTPAID)));
        // back twice with the toolbar's arrow: the zones, then the roaming screen again
        AppDriver.press(roaming, R.id.back);
        AppDriver.press(roaming, R.id.back);
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> !AppDriver.screenText(roaming).contains("Zona 2"), AppDriver.TIMEOUT_MS));

        AppDriver.press(toggle);
        AppDriver.settle(roaming);
        assertEquals(roaming.getString(R.string.activated), label.getText().toString());
        AppDriver.press(toggle);
        AppDriver.settle(roaming);
        assertEquals(roaming.getString(R.string.deactivated), label.getText().toString());
        AppDriver.press(toggle);
        AppDriver.settle(roaming);
        AppDriver.press(roaming.findViewById(R.id.roaming_data_container));
        AppDriver.settle(roaming);
        AppDriver.press(roaming.findViewById(R.id.save_button));
        typePassword(roaming, StandIn.DEMO_PASSWORD);
        String saved = roaming.getString(R.string.changes_saved);
        assertTrue("no confirmation; screen:\n" + AppDriver.screenText(roaming),
                AppDriver.waitUntil(roaming, () -> AppDriver.screenText(roaming).contains(saved), AppDriver.TIMEOUT_MS));
        boolean[] state = OptionalServicesRoutes.postpaidRoamingOf(userId, subscriptionId(POSTPAID));
        assertTrue("roaming for data is not on", state != null && state[0]);

        // Accept closes the screen; reopened after the countdown it shows roaming on, which the user switches off.
        assertTrue(AppDriver.click(roaming, roaming.getString(R.string.accept)));
        Activity again = reopenedPostpaidRoaming(options);
        CompoundButton on = again.findViewById(R.id.switch_view);
        assertTrue(AppDriver.screenText(again), on.isChecked());
        AppDriver.press(on);
        AppDriver.settle(again);
        AppDriver.press(again.findViewById(R.id.save_button));
        typePassword(again, StandIn.DEMO_PASSWORD);
        assertTrue("no confirmation; screen:\n" + AppDriver.screenText(again),
                AppDriver.waitUntil(again, () -> AppDriver.screenText(again).contains(saved), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(again, again.getString(R.string.accept)));
        Activity off = reopenedPostpaidRoaming(options);
        CompoundButton toggleOff = off.findViewById(R.id.switch_view);
        android.widget.TextView labelOff = ((android.view.View) toggleOff.getParent()).findViewById(R.id.text_view);
        assertTrue(AppDriver.screenText(off), !toggleOff.isChecked() && labelOff.getText().toString().equals(off.getString(R.string.deactivated)));
    }

    /** Roaming again from the line's options, once a saved change's countdown has run out and the switch shows. */
    static Activity reopenedPostpaidRoaming(Activity options) {
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity");
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming, () -> roaming.findViewById(R.id.switch_view) != null
                && roaming.findViewById(R.id.switch_view).isShown() && AppDriver.shownDialogs().isEmpty(), 2 * AppDriver.TIMEOUT_MS));
        return roaming;
    }

    /**
     * Job 51: the customer queries the device exchange (cambiazo) of each of their two prepaid
     * lines (a second one added to the stand-in) from its dashboard, one after the other: each
     * shows its own answer (the stand-in's: months since activation, $25 average). A postpaid line
     * of theirs, its device bought 20 months ago, has the exchange benefit, which opens the online
     * shop's exchange page.
     */
    @Test
    public void deviceExchangeDiscountIsShownForThePrepaidLine() {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = state.customerByLogin(StandIn.DEMO_USER);
        state.addSubscription(c, "7875550105", "PREPAID", "Prepago").activationDate = java.time.LocalDate.now().minusMonths(6).toString();
        state.addSubscription(c, "7875550106", "POSTPAID", "Plan").deviceDate = java.time.LocalDate.now().minusMonths(20).toString();
        Activity menu = AppDriver.loggedIn();
        for (String[] line : new String[][] {{PREPAID, "24", "mobile.cambiazo.prepaid.card.message"},
                {"(787) 555-0105", "6", "mobile.cambiazo.prepaid.no.change.available"}}) {
            Activity dashboard = dashboard(menu, line[0]);
            tapOnDashboard(dashboard, dashboard.getString(R.string.product_exchange_benefits), dashboard.getString(R.string.query_uppercase));
            Activity query = next(dashboard, "com.raldelix.miclaro.controller.QueryCambiazoPrepaid");
            assertTrue("no exchange information; screen:\n" + AppDriver.screenText(query), AppDriver.waitUntil(query,
                    () -> AppDriver.screenText(query).contains("$25.00"), AppDriver.TIMEOUT_MS));
            String screen = AppDriver.screenText(query);
            assertTrue(line[0] + ":\n" + screen, screen.contains("\n" + line[1] + "\n"));
            assertTrue(screen, screen.contains(line[2]));
            AppDriver.press(query, R.id.back);
            AppDriver.press(dashboard, R.id.back);
        }

        Activity dashboard = dashboard(menu, "(787) 555-0106");
        String benefit = dashboard.getString(R.string.product_exchange_benefit_18);
        String shop = dashboard.getString(R.string.online_shop_claro);
        android.view.View cell = cellOnDashboard(dashboard, benefit, benefit);
        assertTrue("no exchange benefit:\n" + AppDriver.screenText(dashboard), cell != null);
        // Its ring runs down as the cell's frames are drawn (Robolectric draws none), then it offers the shop.
        assertTrue(AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            cell.draw(new android.graphics.Canvas());
            return shows(cell, shop);
        }, AppDriver.TIMEOUT_MS));
        assertTrue(press(cell, shop));
        // The shop's page loads in the device's web engine, which Robolectric lacks: its spinner would
        // keep the main looper busy, so the screen is created (with its title) and not run further.
        Intent page = started(dashboard, "com.raldelix.miclaro.webview.cambiazo.CambiazoWebViewActivity");
        Activity web = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(page.getComponent().getClassName()), page)
                .create().get();
        assertTrue(AppDriver.screenText(web), AppDriver.screenText(web).contains(shop));
    }

    /**
     * Job 51, a lookup that fails: the stand-in answers a prepaid line's exchange with its error
     * flag set, and the app shows its message; once the lookup works again, the line's next query
     * shows its answer. A line whose answer lacks the exchange's data shows the message too.
     */
    @Test
    public void deviceExchangeIsShownAgainAfterAFailedLookup() {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = state.customerByLogin(StandIn.DEMO_USER);
        BackendState.Subscription line = state.addSubscription(c, "7875550107", "PREPAID", "Prepago");
        line.cambiazoError = true;
        state.addSubscription(c, "7875550108", "PREPAID", "Prepago").cambiazoMissing = true;
        Activity menu = AppDriver.loggedIn();
        Activity dashboard = dashboard(menu, "(787) 555-0107");
        String exchange = dashboard.getString(R.string.product_exchange_benefits);
        tapOnDashboard(dashboard, exchange, dashboard.getString(R.string.query_uppercase));
        Activity failed = next(dashboard, "com.raldelix.miclaro.controller.QueryCambiazoPrepaid");
        String error = failed.getString(R.string.error_processing_request);
        assertTrue("no error message; screen:\n" + AppDriver.screenText(failed), AppDriver.waitUntil(failed,
                () -> AppDriver.screenText(failed).contains(error), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(failed, failed.getString(R.string.accept)));

        line.cambiazoError = false;
        tapOnDashboard(dashboard, exchange, dashboard.getString(R.string.query_uppercase));
        Activity query = next(dashboard, "com.raldelix.miclaro.controller.QueryCambiazoPrepaid");
        assertTrue("no exchange information; screen:\n" + AppDriver.screenText(query), AppDriver.waitUntil(query,
                () -> AppDriver.screenText(query).contains("$25.00"), AppDriver.TIMEOUT_MS));

        AppDriver.press(query, R.id.back);
        AppDriver.press(dashboard, R.id.back);
        Activity other = dashboard(menu, "(787) 555-0108");
        tapOnDashboard(other, exchange, other.getString(R.string.query_uppercase));
        Activity empty = next(other, "com.raldelix.miclaro.controller.QueryCambiazoPrepaid");
        assertTrue("no error message; screen:\n" + AppDriver.screenText(empty), AppDriver.waitUntil(empty,
                () -> AppDriver.screenText(empty).contains(error), AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 51, the CMS without the exchange card's text: the prepaid line that qualifies shows the
     * app's own text with its discount.
     */
    @Test
    public void deviceExchangeDiscountIsShownWithoutTheCardText() {
        BackendState state = StandIn.backend().state();
        String card = state.cmsText("mobile.cambiazo.prepaid.card.message");
        state.putCmsText("mobile.cambiazo.prepaid.card.message", null);
        try {
            Activity dashboard = dashboard(AppDriver.loggedIn(), PREPAID);
            tapOnDashboard(dashboard, dashboard.getString(R.string.product_exchange_benefits), dashboard.getString(R.string.query_uppercase));
            Activity query = next(dashboard, "com.raldelix.miclaro.controller.QueryCambiazoPrepaid");
            String shown = query.getString(R.string.your_device_exchange_discount).replace(query.getString(R.string.placeholder_amount_key), "$50.00");
            assertTrue("no card text; screen:\n" + AppDriver.screenText(query), AppDriver.waitUntil(query,
                    () -> AppDriver.screenText(query).contains(shown), AppDriver.TIMEOUT_MS));
        } finally {
            state.putCmsText("mobile.cambiazo.prepaid.card.message", card);
        }
    }

    // ------------------------------------------------------------------ the path to the options

    /** The options of the line, then its "Optional services" entry (controller/OptionalServices). */
    static Activity optionalServicesOf(String number) {
        Activity options = serviceOptions(number);
        assertTrue(AppDriver.click(options, options.getString(R.string.optional_services)));
        return next(options, "com.raldelix.miclaro.controller.OptionalServices");
    }

    /**
     * Logs in, taps the service on the home tab and waits on its dashboard until the plan is
     * loaded from the stand-in (its status shows); the dashboard.
     */
    static Activity dashboard(String number) {
        return dashboard(AppDriver.loggedIn(), number);
    }

    /** From the home tab, the dashboard of the service number, once its plan is loaded. */
    static Activity dashboard(Activity menu, String number) {
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(number), AppDriver.TIMEOUT_MS));
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // intents of the start that were already followed
        }
        assertTrue("no " + number + " on the home tab", AppDriver.click(menu, number));
        Activity dashboard = next(menu, "com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity");
        assertTrue("the plan is not loaded; screen:\n" + AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard,
                () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS));
        return dashboard;
    }

    /** The dashboard of the line, then its options (the toolbar's right-hand button). */
    static Activity serviceOptions(String number) {
        return serviceOptions(dashboard(number));
    }

    /** The line's options, from its dashboard. */
    static Activity serviceOptions(Activity dashboard) {
        AppDriver.press(dashboard, R.id.right_icon);
        Activity options = next(dashboard, "com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions");
        AppDriver.settle(options);
        return options;
    }

    /**
     * The user scrolls the dashboard's list down to the entry that shows row (its topic) and taps
     * its button that shows button.
     */
    static void tapOnDashboard(Activity dashboard, String row, String button) {
        android.view.View cell = cellOnDashboard(dashboard, row, button);
        if (cell == null) {
            throw new AssertionError("no " + row + " with " + button + " on the dashboard:\n" + AppDriver.screenText(dashboard));
        }
        assertTrue("nothing to tap in " + row, press(cell, button));
    }

    /** The user scrolls the dashboard's list down to the entry that shows row and shown; its cell, or null when none does. */
    static android.view.View cellOnDashboard(Activity dashboard, String row, String shown) {
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.service_summary_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.waitUntil(dashboard, () -> false, 100);
            for (int c = 0; c < list.getChildCount(); c++) {
                android.view.View cell = list.getChildAt(c);
                if (shows(cell, row) && shows(cell, shown)) {
                    return cell;
                }
            }
        }
        return null;
    }

    static boolean shows(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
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

    private static boolean press(android.view.View v, String text) {
        if (v instanceof android.widget.Button && shows(v, text)) {
            AppDriver.press(v);
            return true;
        }
        if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (press(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity that from started with that class (others are passed over). */
    static Intent started(Activity from, String className) {
        Intent[] found = new Intent[1];
        boolean ok = AppDriver.waitUntil(from, () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && !className.equals(next.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        }, AppDriver.TIMEOUT_MS);
        assertTrue(className + " was not started; screen:\n" + AppDriver.screenText(from), ok);
        return found[0];
    }

    static Activity next(Activity from, String className) {
        return AppDriver.follow(from, started(from, className));
    }

    /** Types the password into the app's password dialog and accepts it. */
    static void typePassword(Activity activity, String password) {
        assertTrue("no password dialog", AppDriver.waitUntil(activity, () -> !AppDriver.shownDialogs().isEmpty()
                && AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1).findViewById(R.id.text) != null,
                AppDriver.TIMEOUT_MS));
        Dialog dialog = AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1);
        AppDriver.type((android.widget.EditText) dialog.findViewById(R.id.text), password);
        assertTrue(AppDriver.click(activity, activity.getString(R.string.accept)));
    }

    /** The stand-in's id of the demo customer's line with that number. */
    static String subscriptionId(String number) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.msisdn.equals(AppDriver.digits(number))) {
                    return s.subscriptionId;
                }
            }
        }
        throw new AssertionError("no line " + number);
    }

    /** The stand-in's optional services of the demo customer's line with that number. */
    static Map<String, Boolean> optionalServices(String number) {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = state.customerByLogin(StandIn.DEMO_USER);
        for (BackendState.Subscription s : c.subscriptions) {
            if (s.msisdn.equals(AppDriver.digits(number))) {
                return OptionalServicesRoutes.of(c.userId, s.subscriptionId);
            }
        }
        throw new AssertionError("no line " + number);
    }
}
