/*
 * End-to-end tests that log in the demo user, drive the home tab's entries, the profile tab and
 * the screens they start, and then check both the screen text and the records that the backend
 * kept. Shared helpers build each path: openFromHome taps a home entry and checks the navigation
 * destination, inquiry and streamingLine go one level further, and switchTo logs in a fresh
 * single-service customer to check empty states. Backend state from InquiryRoutes is read and
 * written only while holding InquiryRoutes.lock(), and customer fields only while holding the
 * BackendState monitor. Several tests start with that state changed to make their outcome
 * independent of earlier tests.
 */
package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.InquiryRoutes;

/**
 * Jobs 65-72 (jobs.md \u00a72 K), from the start: the home "Status" entry with its inquiries
 * (equipment in repair, provisioning orders, complaints), line suspension, the streaming video
 * subscription, TV streaming login access and the online store. The stand-in is
 * stubs.backend.InquiryRoutes.
 */
@RunWith(StartPathRunner.class)
public class InquiryJobsTest {

    /**
     * STATUS and the three inquiry titles are matched against the screen text exactly as shown.
     * LINE is the formatted form of the demo line, which the backend records hold as the raw
     * number 7875550101.
     */
    static final String STATUS = "Estado de servicios";
    static final String REPAIRS = "Texto mobile.equiptment.repair.text";
    static final String ORDERS = "Texto mobile.request.text";
    static final String CLAIMS = "Texto mobile.reclamation.text";
    static final String LINE = "(787) 555-0101";

    /**
     * Runs once before any test in the class, so the backend is up before the first login.
     */
    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Opens a home menu entry as a person does: waits for its text (a CMS text), taps it; the tab shows destination. */
    static void openFromHome(Activity menu, String text, int destination) {
        // Because of the && short-circuit, the click is tried only after the text has appeared; if
        // either step fails, the message carries the whole screen text.
        assertTrue("No \"" + text + "\" on the home tab:\n" + AppDriver.screenText(menu),
                AreaSteps.waitForText(menu, text) && AppDriver.click(menu, text));
        // Settling lets the navigation finish before the destination is read; otherwise the
        // controller could still report the home destination.
        AppDriver.settle(menu);
        // Assumes menu is a FragmentActivity hosting R.id.nav_host_fragment; any other activity
        // fails here with a cast or null error rather than with an assertion.
        NavController nav = ((NavHostFragment) ((FragmentActivity) menu).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        assertEquals("\"" + text + "\" did not open its screen:\n" + AppDriver.screenText(menu),
                destination, nav.getCurrentDestination().getId());
    }

    /** From menu's home, "Status", then the inquiry with this title: the InquiriesActivity it opens. */
    static Activity inquiry(Activity menu, String title) {
        // Every inquiry path passes through the Status entry, so a failure to reach
        // R.id.inquiryFragment stops it before the title is looked for.
        openFromHome(menu, STATUS, R.id.inquiryFragment);
        assertTrue("No inquiry \"" + title + "\":\n" + AppDriver.screenText(menu),
                AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(title), AppDriver.TIMEOUT_MS));
        // The inquiry list fills asynchronously, so the title is clicked only after waitUntil has
        // seen it on screen.
        assertTrue(AppDriver.click(menu, title));
        AppDriver.settle(menu);
        // The repairs, orders and complaints titles all lead to this one activity class, and the
        // returned activity is the one the tap started.
        return AreaSteps.follow(menu, "com.raldelix.miclaro.controller.inquiry.InquiriesActivity");
    }

    /**
     * The user of menu closes the session in the profile tab, and a customer of its own with one
     * service (msisdn of category, categoryType WIRELESS or WIRED) logs in; that customer's menu.
     * The login form keeps the last user's name: it is erased first.
     */
    static Activity switchTo(Activity menu, String login, String msisdn, String category, String categoryType) {
        stubs.backend.BackendState state = StandIn.backend().state();
        stubs.backend.BackendState.Customer c = state.addCustomer(login, "Clave1234", login + "@example.com", "Luis", "Luis Ortiz", "00" + msisdn);
        // addSubscription returns the subscription, and its categoryType is set right away so the
        // customer's only service is either WIRELESS or WIRED.
        state.addSubscription(c, msisdn, category, "Servicio").categoryType = categoryType;
        AppDriver.press(menu.findViewById(R.id.navigation_profile));
        AreaSteps.waitForProfile(menu);
        // The click itself is the wait condition, so it is retried until "Close session" can be
        // clicked or the timeout ends.
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu, () -> AppDriver.click(menu, "Close session"), AppDriver.TIMEOUT_MS));
        Activity start = AreaSteps.follow(menu, AppDriver.LOGIN_ACTIVITY);
        // The kept name is erased before logIn types the new one; otherwise the two names would
        // run together in the username field.
        AreaSteps.erase(start.findViewById(R.id.username_view));
        AppDriver.logIn(start, c.login, c.password);
        return AreaSteps.follow(start, AppDriver.MENU_ACTIVITY);
    }

    /** The inquiry with this title of a customer who has none of its kind shows the CMS text of cmsKey. */
    static void showsEmptyState(Activity menu, String title, com.raldelix.miclaro.entities.payments.CmsMessageInformation cmsKey) {
        Activity empty = inquiry(menu, title);
        // The expected text is read back from the backend's CMS texts for the key's value, so the
        // test does not hard-code the message.
        String text = StandIn.backend().state().cmsText(cmsKey.getValue());
        assertTrue("No empty state \"" + text + "\":\n" + AppDriver.screenText(empty), AreaSteps.waitForText(empty, text));
    }

    /** Scrolls the list down, a screen at a time, as a person would, until text shows. */
    static void scrollTo(Activity activity, int listId, String text) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        // At most 10 steps; the loop ends early once text is on screen, and it does not assert, so
        // a caller must check afterwards.
        for (int i = 0; i < 10 && !AppDriver.screenText(activity).contains(text); i++) {
            // Each step scrolls half the list's visible height, never less than 1 pixel: an
            // 800-pixel list moves 400 pixels a step, at most 4000 in all, and a list with zero
            // height still moves 1 pixel.
            list.scrollBy(0, Math.max(list.getHeight() / 2, 1));
            AppDriver.settle(activity);
        }
    }

    /**
     * Gives the demo user's inquiry records; callers take InquiryRoutes.lock() around every use of
     * the result.
     */
    static InquiryRoutes.Inquiries state() {
        return InquiryRoutes.of(StandIn.backend().state(), StandIn.DEMO_USER);
    }

    @Test
    public void equipmentInRepairShowsTheRepairsAndTheirDetail() {
        Activity menu = AppDriver.loggedIn();
        Activity repairs = inquiry(menu, REPAIRS);
        assertTrue("The repair is not listed:\n" + AppDriver.screenText(repairs),
                AppDriver.waitUntil(repairs, () -> AppDriver.screenText(repairs).contains("Samsung Galaxy S23"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(repairs, "Samsung Galaxy S23"));
        // nextStarted returns the intent that the click started, or null when nothing was started,
        // which the next assertion reports.
        Intent next = AppDriver.nextStarted(repairs);
        assertNotNull("The repair opened no detail:\n" + AppDriver.screenText(repairs), next);
        Activity detail = AppDriver.follow(repairs, next);
        assertTrue("The repair's detail is not shown:\n" + AppDriver.screenText(detail),
                AppDriver.screenText(detail).contains("En diagnóstico"));
        assertTrue("The detail was not logged", AppDriver.waitUntil(detail, () -> {
            synchronized (InquiryRoutes.lock()) {
                // The detail call is recorded under the raw line number, not the formatted one on
                // screen.
                return state().repairDetailsLogged.contains("7875550101");
            }
        }, AppDriver.TIMEOUT_MS));
        // A customer with home internet alone has no equipment in repair: the empty state.
        showsEmptyState(switchTo(menu, "sinreparaciones", "7875508101", "ADSL", "WIRED"), REPAIRS,
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMPTY_STAGE_EQUIPMENT_IN_REPAIR_TEXT);
    }

    @Test
    public void suspensionWithAWrongPasswordShowsTheAppsMessageAndKeepsTheLine() {
        Activity confirm = suspensionPasswordPrompt(AppDriver.loggedIn());
        // A password that differs from the demo one by its "not-" prefix.
        typePassword("not-" + StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.click(confirm, "Accept"));
        String expected = confirm.getString(R.string.invalid_password);
        // Both the "== dialog" marker and the app's own invalid_password string have to appear in
        // the same screen text for the wait to pass.
        assertTrue("No \"" + expected + "\":\n" + AppDriver.screenText(confirm), AppDriver.waitUntil(confirm,
                () -> AppDriver.screenText(confirm).contains("== dialog") && AppDriver.screenText(confirm).contains(expected),
                AppDriver.TIMEOUT_MS));
        // Settling before the check lets any late reply land, so a suspension recorded after the
        // dialog would still fail the test.
        AppDriver.settle(confirm);
        synchronized (InquiryRoutes.lock()) {
            assertTrue("A wrong password suspended the line", !state().suspensions.containsKey("7875550101"));
        }
    }

    @Test
    public void provisioningOrderOpensItsDetail() {
        Activity menu = AppDriver.loggedIn();
        Activity orders = inquiry(menu, ORDERS);
        assertTrue("The order is not listed:\n" + AppDriver.screenText(orders),
                AppDriver.waitUntil(orders, () -> AppDriver.screenText(orders).contains("Instalación de Internet"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(orders, "Instalación de Internet"));
        AppDriver.settle(orders);
        Intent next = AppDriver.nextStarted(orders);
        assertNotNull("The order opened no detail:\n" + AppDriver.screenText(orders), next);
        Activity detail = AppDriver.follow(orders, next);
        assertTrue("The order's detail is not shown:\n" + AppDriver.screenText(detail),
                AppDriver.screenText(detail).contains("Técnico asignado"));
        assertTrue("The detail was not logged", AppDriver.waitUntil(detail, () -> {
            synchronized (InquiryRoutes.lock()) {
                return !state().orderDetailsLogged.isEmpty();
            }
        }, AppDriver.TIMEOUT_MS));
        // A customer with a prepaid line alone has no orders: the empty state.
        showsEmptyState(switchTo(menu, "sinordenes", "7875508102", "PREPAID", "WIRELESS"), ORDERS,
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMPTY_STAGE_ORDERS_TEXT);
    }

    @Test
    public void complaintOpensItsDetail() {
        Activity menu = AppDriver.loggedIn();
        Activity claims = inquiry(menu, CLAIMS);
        assertTrue("The complaint is not listed:\n" + AppDriver.screenText(claims),
                AppDriver.waitUntil(claims, () -> AppDriver.screenText(claims).contains("En investigación"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(claims, "En investigación"));
        AppDriver.settle(claims);
        Intent next = AppDriver.nextStarted(claims);
        assertNotNull("The complaint opened no detail:\n" + AppDriver.screenText(claims), next);
        Activity detail = AppDriver.follow(claims, next);
        assertTrue("The complaint's detail is not shown:\n" + AppDriver.screenText(detail),
                AppDriver.screenText(detail).contains("Cargo no reconocido en factura"));
        assertTrue("The detail was not logged", AppDriver.waitUntil(detail, () -> {
            synchronized (InquiryRoutes.lock()) {
                return state().reclamationDetailsLogged.contains("RC-50023");
            }
        }, AppDriver.TIMEOUT_MS));
        // A customer with a prepaid line alone has no complaints: the empty state.
        showsEmptyState(switchTo(menu, "sinreclamaciones", "7875508103", "PREPAID", "WIRELESS"), CLAIMS,
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMPTY_STAGE_TEXT);
    }

    /** Home "suspend a line": the line, the reason "loss", the confirmation, its password prompt. */
    static Activity suspensionPasswordPrompt(Activity menu) {
        // Removing the entry makes the line active however earlier tests left it, so it is offered
        // among the active lines.
        synchronized (InquiryRoutes.lock()) {
            state().suspensions.remove("7875550101"); // the line is active, whatever test ran before
        }
        openFromHome(menu, "Suspender línea", R.id.suspendSubscriptionFragment);
        // The result is not asserted: if the list header never shows, scrollTo and the click on
        // LINE that follow make the failure visible.
        AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains("Texto mobile.active.mobile.subscriptions"), AppDriver.TIMEOUT_MS);
        scrollTo(menu, R.id.subscriptions_list, LINE);
        assertTrue("The line is not offered:\n" + AppDriver.screenText(menu), AppDriver.click(menu, LINE));
        assertTrue("No suspension reasons:\n" + AppDriver.screenText(menu),
                AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains("Pérdida del equipo"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(menu, "Pérdida del equipo"));
        AppDriver.settle(menu);
        // Choosing a reason starts the confirmation screen as a new activity, which is followed
        // from its intent.
        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("No confirmation screen:\n" + AppDriver.screenText(menu), next);
        Activity confirm = AppDriver.follow(menu, next);
        assertTrue(AppDriver.screenText(confirm), AppDriver.screenText(confirm).contains(LINE));
        // The password prompt appears as a dialog over the confirmation screen, which typePassword
        // then looks up.
        assertTrue(AppDriver.click(confirm, "Suspend line"));
        AppDriver.settle(confirm);
        return confirm;
    }

    static void typePassword(String password) {
        // Takes the most recently shown dialog; with no dialog shown, get(-1) throws
        // IndexOutOfBoundsException.
        android.app.Dialog prompt = AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1);
        AppDriver.type((android.widget.EditText) prompt.findViewById(R.id.text), password);
    }

    @Test
    public void suspendLineForLossAfterThePassword() {
        synchronized (InquiryRoutes.lock()) {
            // Pre-setting THEFT for the prepaid line puts it in the not-active list, whose detail
            // is checked after the suspension.
            state().suspensions.put("7875550102", "THEFT"); // the prepaid line was suspended for theft before
        }
        Activity menu = AppDriver.loggedIn();
        Activity confirm = suspensionPasswordPrompt(menu);
        typePassword(StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.click(confirm, "Accept"));
        // The wait passes only once the backend records the reason LOSS for the raw number; any
        // other reason, or none, keeps it waiting.
        assertTrue("The line was not suspended:\n" + AppDriver.screenText(confirm), AppDriver.waitUntil(confirm, () -> {
            synchronized (InquiryRoutes.lock()) {
                return "LOSS".equals(state().suspensions.get("7875550101"));
            }
        }, AppDriver.TIMEOUT_MS));
        AppDriver.settle(confirm);
        Intent success = AppDriver.nextStarted(confirm);
        assertNotNull("No success screen:\n" + AppDriver.screenText(confirm), success);
        // Checks the started intent's class name, so a success screen of any other class fails the
        // test.
        assertEquals("com.raldelix.miclaro.controller.TransactionSuccessfulActivity", success.getComponent().getClassName());
        // A line suspended before is listed apart; tapping it shows the suspension's reason.
        scrollTo(menu, R.id.subscriptions_list, "(787) 555-0102");
        assertTrue(AppDriver.screenText(menu), AppDriver.screenText(menu).contains("Texto mobile.not.active.mobile.subscriptions")
                && AppDriver.click(menu, "(787) 555-0102"));
        Activity detail = AreaSteps.follow(menu, "com.raldelix.miclaro.controller.DetailViewActivity");
        assertTrue("No suspension detail:\n" + AppDriver.screenText(detail), AreaSteps.waitForText(detail, "Robo del equipo"));
        // A customer with home internet alone has no line to suspend: the empty state.
        Activity other = switchTo(menu, "sinmovil", "7875508105", "ADSL", "WIRED");
        openFromHome(other, "Suspender línea", R.id.suspendSubscriptionFragment);
        String none = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.NO_MOBILE_SUBSCRIPTIONS_AVAILABLE.getValue());
        assertTrue("No empty state:\n" + AppDriver.screenText(other), AreaSteps.waitForText(other, none));
    }

    @Test
    public void onlineStoreOpensTheStoreAndLogsTheSession() {
        Activity menu = AppDriver.loggedIn();
        stubs.backend.BackendState.Customer customer = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER);
        int before;
        // The session counter is read while holding the BackendState monitor, the same monitor the
        // wait below takes, and the wait passes only at exactly one more session, not two or more.
        synchronized (StandIn.backend().state()) {
            before = customer.loggedSessions;
        }
        openFromHome(menu, "Tienda en línea", R.id.claroShopFragment);
        assertTrue("The store session was not logged", AppDriver.waitUntil(menu, () -> {
            synchronized (StandIn.backend().state()) {
                return customer.loggedSessions == before + 1;
            }
        }, AppDriver.TIMEOUT_MS));
        // The page itself is posted (WebView.postUrl with the SSO token), which Robolectric does not record:
        // its address is the CMS text of the app's store code.
        assertNotNull("No store page:\n" + AppDriver.screenText(menu), findWebView(menu.getWindow().getDecorView()));
        String address = StandIn.backend().state().cmsText(menu.getString(R.string.claro_store_full_user_url));
        assertTrue(address, address.startsWith("https://"));
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, the view itself
     * included; it returns null when the tree has none.
     */
    static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Job 71: the profile's TV section, its edit button: the user moves the TV streaming access to another TV service. */
    @Test
    public void tvStreamingAccessMovesToAnotherTvService() {
        // Starts from the profile tab of the logged-in demo user, as ProfileJobsTest.profile()
        // returns it.
        Activity menu = ProfileJobsTest.profile();
        stubs.backend.BackendState.Customer customer = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER);
        String section = StandIn.backend().state().cmsText("mobile_profile_section3_header_title_text");
        // The trailing newline requires the section title to end a line of the screen text, rather
        // than merely occur inside a longer one.
        assertTrue("No TV section with the TV login line:\n" + AppDriver.screenText(menu), AreaSteps.waitForText(menu, section + "\n")
                && AreaSteps.waitForText(menu, "(787) 555-0201"));
        // Taps the glyph's occurrence numbered 2 as AreaSteps.clickNth counts them, which is the
        // edit button of the TV section.
        assertTrue(AreaSteps.clickNth(menu, "\u270E", 2));
        Activity manage = AreaSteps.follow(menu, com.raldelix.miclaro.controller.ManageLoginGoServiceActivity.class.getName());
        assertTrue("The TV services are not offered:\n" + AppDriver.screenText(manage),
                AppDriver.waitUntil(manage, () -> AppDriver.screenText(manage).contains("Claro TV Plus"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(manage, "Claro TV Plus"));
        assertTrue("No select button:\n" + AppDriver.screenText(manage), AppDriver.click(manage, "Texto mobile.manage.login.go.subscription.button.text"));
        assertTrue("The streaming access did not move:\n" + AppDriver.screenText(manage), AppDriver.waitUntil(manage, () -> {
            synchronized (StandIn.backend().state()) {
                // The move is confirmed by the customer's loginGo holding the raw number of the
                // chosen service, 7875550202.
                return "7875550202".equals(customer.loginGo);
            }
        }, AppDriver.TIMEOUT_MS));
        AppDriver.settle(manage);
        // After the change the screen has to finish by itself; settling first gives it time to do
        // so.
        assertTrue("The screen did not close after the change", manage.isFinishing());
        // A customer with a mobile line alone has no TV service: the profile shows no TV section.
        Activity other = switchTo(menu, "sintv", "7875508104", "PREPAID", "WIRELESS");
        assertTrue(AppDriver.click(other, "Perfil"));
        assertTrue(AppDriver.screenText(other), AreaSteps.waitForText(other, "Close session"));
        AppDriver.settle(other);
        // Checks that the section title is missing from the whole screen text, not just from one
        // list.
        assertFalse("A TV section for a customer without TV:\n" + AppDriver.screenText(other),
                AppDriver.screenText(other).contains(section));
    }

    @Test
    public void activeStreamingSubscriptionOpensItsInquiry() {
        Activity menu = AppDriver.loggedIn();
        // The Subscriptions entry must land on R.id.amazonPrimeSubscriptionFragment, the fragment
        // that lists the lines.
        openFromHome(menu, "Suscripciones", R.id.amazonPrimeSubscriptionFragment);
        assertTrue("The line with the subscription is not listed:\n" + AppDriver.screenText(menu),
                AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(LINE), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(menu, LINE));
        AppDriver.settle(menu);
        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("No inquiry screen:\n" + AppDriver.screenText(menu), next);
        // An activated subscription opens the inquiry (lookup and cancellation), not the subscribe flow.
        assertEquals(com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity.class.getName(),
                next.getComponent().getClassName());
        // The chosen subscription travels as a Serializable extra keyed by the enum constant's
        // name, and its raw number must match the tapped line.
        com.raldelix.miclaro.entities.amazon.AmazonSubscription chosen = (com.raldelix.miclaro.entities.amazon.AmazonSubscription)
                next.getSerializableExtra(com.raldelix.miclaro.utilities.ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name());
        assertEquals("7875550101", chosen.getRawServiceNumber());
    }

    /** Home "Subscriptions" and its line: the screen that the tap on the line opens. */
    static Activity streamingLine(String line, String activityClass) {
        // Logs the demo user in first, then follows the same path as the overload below.
        return streamingLine(AppDriver.loggedIn(), line, activityClass);
    }

    /** From menu's home, "Subscriptions" and its line: the screen that the tap on the line opens. */
    static Activity streamingLine(Activity menu, String line, String activityClass) {
        openFromHome(menu, "Suscripciones", R.id.amazonPrimeSubscriptionFragment);
        assertTrue("The line is not listed:\n" + AppDriver.screenText(menu),
                AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(line), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(menu, line));
        // Returns the activity of the given class that the tap started; AreaSteps.follow decides
        // how a different class fails.
        return AreaSteps.follow(menu, activityClass);
    }

    /** Job 69: a line without the streaming subscription orders it after the code sent to it by SMS. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h1600dp")
    public void streamingSubscriptionIsOrderedAfterTheSmsCode() {
        Activity menu = AppDriver.loggedIn();
        Activity sub = streamingLine(menu, "(787) 555-0102", "com.raldelix.miclaro.controller.amazon.AmazonPrimeSubscriptionActivity");
        // Checks for null before isShown, so the wait keeps polling while the button is not in the
        // layout yet.
        assertTrue(AppDriver.screenText(sub), AppDriver.waitUntil(sub, () -> sub.findViewById(R.id.action_button) != null
                && sub.findViewById(R.id.action_button).isShown(), AppDriver.TIMEOUT_MS));
        AppDriver.press(sub, R.id.action_button);
        // Waits both for the backend to record a code sent to the line and for the code field to
        // exist, because the next steps type into that field.
        assertTrue(AppDriver.screenText(sub), AppDriver.waitUntil(sub,
                () -> stubs.backend.StreamingRoutes.codeSentTo("7875550102") != null && sub.findViewById(R.id.validation_key_view) != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(sub);
        AppDriver.press(sub, R.id.checkbox_term_conditions);
        // Types exactly the code the backend recorded for the raw number, so the order cannot go
        // through with a guessed code.
        AppDriver.type(sub, R.id.validation_key_view, stubs.backend.StreamingRoutes.codeSentTo("7875550102"));
        AppDriver.press(sub, R.id.continue_button);
        assertTrue(AppDriver.screenText(sub), AppDriver.waitUntil(sub,
                () -> sub.findViewById(R.id.goToAmazonBtn) != null && sub.findViewById(R.id.goToAmazonBtn).isShown(), AppDriver.TIMEOUT_MS));
        AppDriver.press(sub, R.id.goToAmazonBtn);
        assertTrue("The subscription was not ordered", AppDriver.waitUntil(sub, () -> {
            synchronized (InquiryRoutes.lock()) {
                // The backend's streaming state for the line is "0" once the order has gone
                // through; the wait checks for that value.
                return "0".equals(state().streaming.get("7875550102"));
            }
        }, AppDriver.TIMEOUT_MS));
        AppDriver.settle(sub);
        assertTrue(sub.isFinishing());
        // A customer with home internet alone has no line for the subscription: the empty state.
        Activity other = switchTo(menu, "sinsuscripcion", "7875508106", "ADSL", "WIRED");
        openFromHome(other, "Suscripciones", R.id.amazonPrimeSubscriptionFragment);
        // The empty view is looked up once, and the wait then polls its visibility until it is
        // shown.
        android.view.View empty = other.findViewById(R.id.empty_view_container);
        assertTrue("No empty state:\n" + AppDriver.screenText(other), AppDriver.waitUntil(other, empty::isShown, AppDriver.TIMEOUT_MS));
    }

    /** Job 70: the active streaming subscription is cancelled from its inquiry, which then shows it so. */
    @Test
    public void streamingSubscriptionIsCancelledFromItsInquiry() {
        Activity inquiry = streamingLine(LINE, "com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity");
        // The price on screen shows that the inquiry has loaded before cancel is pressed.
        assertTrue(AppDriver.screenText(inquiry), AppDriver.waitUntil(inquiry, () -> AppDriver.screenText(inquiry).contains("$14.99"), AppDriver.TIMEOUT_MS));
        AppDriver.press(inquiry, R.id.cancel_button);
        AppDriver.settle(inquiry);
        // Cancelling takes two presses: cancel_button and then continue_button, with a settle in
        // between so the second button exists.
        AppDriver.press(inquiry, R.id.continue_button);
        assertTrue("The subscription was not cancelled", AppDriver.waitUntil(inquiry, () -> {
            synchronized (InquiryRoutes.lock()) {
                // The backend marks the cancelled line with "E3", and the wait checks for that
                // value.
                return "E3".equals(state().streaming.get("7875550101"));
            }
        }, AppDriver.TIMEOUT_MS));
        // After the cancellation the inquiry shows the cancellation warning text, which the screen
        // must reach within the timeout.
        assertTrue(AppDriver.screenText(inquiry), AppDriver.waitUntil(inquiry, () -> AppDriver.screenText(inquiry)
                .contains("Texto mobile.amazon.prime.cancellation.warning.message"), AppDriver.TIMEOUT_MS));
    }
}

