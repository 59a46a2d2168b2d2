package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubs.backend.BackendState;
import stubs.backend.OptionalServicesRoutes;

/**
 * Jobs of jobs.md §2 G (roaming, optional services, device exchange), each from the program's
 * start: log in, open a service from the home tab, then its options screen.
 */
@RunWith(StartPathRunner.class)
public class OptionalServicesJobsTest {

    static final String PREPAID = "(787) 555-0102";
    static final String EXTRA_SERVICE = "com.raldelix.miclaro.EXTRA_SERVICE";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Job 45: roaming switched on for the prepaid line. */
    @Test
    public void prepaidRoamingIsSwitchedOnWithThePassword() {
        Activity options = serviceOptions(PREPAID, false);
        assertTrue(AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.ActivatePrepaidRoamingActivity");
        CompoundButton toggle = roaming.findViewById(R.id.switch_view);
        AppDriver.waitUntil(roaming, () -> AppDriver.shownDialogs().isEmpty(), AppDriver.TIMEOUT_MS);
        assertTrue("roaming starts off; screen:\n" + AppDriver.screenText(roaming), !toggle.isChecked());

        AppDriver.press(toggle);
        typePassword(roaming, StandIn.DEMO_PASSWORD);
        String done = roaming.getString(R.string.roaming_service_activated_successfully);
        assertTrue("no success message; screen:\n" + AppDriver.screenText(roaming),
                AppDriver.waitUntil(roaming, () -> AppDriver.screenText(roaming).contains(done), AppDriver.TIMEOUT_MS));
        assertEquals(Boolean.TRUE, optionalServices(PREPAID).get("ROAMING"));
    }

    /** Job 45, error path: a wrong password shows the app's message and changes nothing. */
    @Test
    public void prepaidRoamingWithAWrongPasswordStaysAsItWas() {
        Activity options = serviceOptions(PREPAID, false);
        assertTrue(AppDriver.click(options, options.getString(R.string.roaming)));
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

    /** Job 49: voice mail switched off. */
    @Test
    public void voiceMailIsSwitchedOffAfterConfirmationAndPassword() {
        Activity list = optionalServicesOf(PREPAID);
        assertTrue(AppDriver.click(list, list.getString(R.string.voice_mail)));
        Activity voiceMail = next(list, "com.raldelix.miclaro.controller.VoiceMailConfigurationActivity");
        CompoundButton toggle = voiceMail.findViewById(R.id.switch_view);
        assertTrue("voice mail starts on; screen:\n" + AppDriver.screenText(voiceMail),
                AppDriver.waitUntil(voiceMail, toggle::isChecked, AppDriver.TIMEOUT_MS));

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

    /** Job 48: all collect calls blocked. */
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

        AppDriver.press(toggle);
        typePassword(calls, StandIn.DEMO_PASSWORD);
        String template = calls.getString(R.string.deactivate_collect_calls_successful_message);
        String done = template.substring(0, template.indexOf('%'));
        assertTrue("no success message; screen:\n" + AppDriver.screenText(calls),
                AppDriver.waitUntil(calls, () -> AppDriver.screenText(calls).contains(done), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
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

    /** Job 46: postpaid roaming activated for data. */
    @Test
    public void postpaidRoamingIsActivatedForData() {
        Activity options = serviceOptions(POSTPAID, false);
        assertTrue(AppDriver.click(options, options.getString(R.string.roaming)));
        Activity roaming = next(options, "com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity");
        CompoundButton toggle = roaming.findViewById(R.id.switch_view);
        assertTrue(AppDriver.screenText(roaming), AppDriver.waitUntil(roaming,
                () -> toggle.isShown() && AppDriver.screenText(roaming).contains("Datos"), AppDriver.TIMEOUT_MS));
        assertTrue(!toggle.isChecked());

        AppDriver.press(toggle);
        AppDriver.settle(roaming);
        AppDriver.press(roaming.findViewById(R.id.roaming_data_container));
        AppDriver.settle(roaming);
        AppDriver.press(roaming.findViewById(R.id.save_button));
        typePassword(roaming, StandIn.DEMO_PASSWORD);
        String saved = roaming.getString(R.string.changes_saved);
        assertTrue("no confirmation; screen:\n" + AppDriver.screenText(roaming),
                AppDriver.waitUntil(roaming, () -> AppDriver.screenText(roaming).contains(saved), AppDriver.TIMEOUT_MS));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        boolean[] state = OptionalServicesRoutes.postpaidRoamingOf(userId, subscriptionId(POSTPAID));
        assertTrue("roaming for data is not on", state != null && state[0]);
    }

    /** Job 51: the device exchange (cambiazo) query of the prepaid line. */
    @Test
    public void deviceExchangeDiscountIsShownForThePrepaidLine() {
        Activity menu = AppDriver.loggedIn();
        Subscriptions subscription = openService(menu, PREPAID);
        // The dashboard's QUERY_CAMBIAZO_PREPAID entry (ServiceSummaryDashboardFragment) needs the
        // plan data the dashboard loads (another area): started with the intent it builds.
        Intent intent = new Intent(menu, com.raldelix.miclaro.controller.QueryCambiazoPrepaid.class);
        intent.putExtra(EXTRA_SERVICE, subscription);
        Activity query = Robolectric.buildActivity(com.raldelix.miclaro.controller.QueryCambiazoPrepaid.class, intent).setup().get();
        // the stand-in's answer: 24 months since activation, $25 average, so the discount applies
        assertTrue("no exchange information; screen:\n" + AppDriver.screenText(query), AppDriver.waitUntil(query,
                () -> AppDriver.screenText(query).contains("$25.00"), AppDriver.TIMEOUT_MS));
        String screen = AppDriver.screenText(query);
        assertTrue(screen, screen.contains("\n24\n"));
        assertTrue(screen, screen.contains("mobile.cambiazo.prepaid.card.message"));
    }

    // ------------------------------------------------------------------ the path to the options

    /** The options of the line, then its "Optional services" entry (controller/OptionalServices). */
    static Activity optionalServicesOf(String number) {
        Activity options = serviceOptions(number, true);
        assertTrue(AppDriver.click(options, options.getString(R.string.optional_services)));
        return next(options, "com.raldelix.miclaro.controller.OptionalServices");
    }


    /**
     * Logs in, clicks the service on the home tab (which opens its dashboard) and opens the
     * service's options (RegisteredServiceSummaryOptions). The dashboard's "more options" entry
     * (ServiceSummaryDashboardFragment.openMoreOptions) needs the plan data that the dashboard
     * loads (another area's paths): the options screen is started with the intent that
     * openMoreOptions builds, with the subscription that the home tab passed to the dashboard.
     */
    static Activity serviceOptions(String number, boolean collectCalls) {
        return serviceOptions(number, collectCalls, false);
    }

    static Activity serviceOptions(String number, boolean collectCalls, boolean sharing) {
        return serviceOptions(number, collectCalls, sharing, false);
    }

    static Activity serviceOptions(String number, boolean collectCalls, boolean sharing, boolean giving) {
        Activity menu = AppDriver.loggedIn();
        Subscriptions subscription = openService(menu, number);
        Intent intent = new Intent(menu, RegisteredServiceSummaryOptions.class);
        intent.putExtra(EXTRA_SERVICE, Subscriptions.getSubscriptionsList(subscription));
        intent.putExtra("com.raldelix.miclaro.IS_COLLECT_CALLS_OPTION_AVAILABLE_FOR_PLAN", collectCalls);
        intent.putExtra("com.raldelix.miclaro.IS_MANAGE_CONTENT_SUBSCRIPTIONS_OPTION_AVAILABLE_FOR_PLAN", true);
        intent.putExtra("com.raldelix.miclaro.IS_SHARE_DATA_PACKET_OPTION_AVAILABLE_FOR_PLAN", sharing);
        intent.putExtra(ActivityConstants.Extras.IS_GIVE_DATA_PACKET_FEATURE_AVAILABLE_FOR_PLAN.toString(), giving);
        Activity options = Robolectric.buildActivity(RegisteredServiceSummaryOptions.class, intent).setup().get();
        AppDriver.settle(options);
        return options;
    }

    /**
     * Clicks the service with that number on the home tab of menu; the subscription that the
     * home tab hands to the service's dashboard (ServiceSummaryDashboardActivity) it opens.
     */
    static Subscriptions openService(Activity menu, String number) {
        assertTrue(AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(number), AppDriver.TIMEOUT_MS));
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // intents of the start that were already followed
        }
        assertTrue("no " + number + " on the home tab", AppDriver.click(menu, number));
        Intent dashboard = started(menu, "com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity");
        Subscriptions subscription = (Subscriptions) dashboard.getSerializableExtra("selectedSubscription");
        assertNotNull(subscription);
        return subscription;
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
