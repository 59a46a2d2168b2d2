/*
 * Runs the app under StartPathRunner against StandIn's shared server and drives the login screen
 * through AppDriver. The success path waits for LoginActivity to start MenuActivity, follows that
 * intent, and checks the home tab against the demo customer's registered numbers, read from the
 * server's state. The failure path waits for a dialog with the app's invalid_password string and
 * checks that no menu was started.
 */
package com.raldelix.miclaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.raldelix.miclaro.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.BackendState;

/**
 * The program's start, end to end: the application class and LoginActivity start as the launcher
 * starts them, against the backend stand-in; a user that the stand-in holds logs in and reaches
 * the home tab of MenuActivity, which shows their services; a wrong password shows the app's own
 * message.
 */
@RunWith(StartPathRunner.class)
public class LoginToHomeTest {

    /**
     * Runs before any test launches the app, so the server is up and StandIn has set the base URL
     * system property before the application starts.
     */
    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    @Test
    public void demoUserLogsInAndSeesTheirServicesOnTheHomeTab() {
        Activity login = AppDriver.launch();
        AppDriver.logIn(login, StandIn.DEMO_USER, StandIn.DEMO_PASSWORD);

        // Only an intent naming MenuActivity counts; a null intent, or one without a component,
        // keeps the wait going.
        boolean menuStarted = AppDriver.waitUntil(login, () -> {
            Intent next = AppDriver.nextStarted(login);
            return next != null && next.getComponent() != null
                    && AppDriver.MENU_ACTIVITY.equals(next.getComponent().getClassName());
        }, AppDriver.TIMEOUT_MS);
        assertTrue("LoginActivity did not open the menu; screen:\n" + AppDriver.screenText(login), menuStarted);

        Activity menu = AppDriver.follow(login, AppDriver.nextStarted(login));
        List<String> numbers = registeredNumbers();
        boolean servicesShown = AppDriver.waitUntil(menu, () -> showsAll(AppDriver.screenText(menu), numbers),
                AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(menu);
        assertTrue("The home tab does not show the services " + numbers + "; screen:\n" + screen, servicesShown);
        // Each registered line is one product (none of the demo's is a multi-plan service).
        assertTrue(screen, AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(numbers.size() + " productos registrados"), AppDriver.TIMEOUT_MS));
        assertEquals("The home tab is not the selected tab; screen:\n" + screen,
                R.id.navigation_home, AppDriver.selectedBottomTab(menu.getWindow().getDecorView()));
    }

    @Test
    public void wrongPasswordShowsTheAppsOwnMessage() {
        Activity login = AppDriver.launch();
        AppDriver.logIn(login, StandIn.DEMO_USER, "not-" + StandIn.DEMO_PASSWORD);

        // The expected text comes from the app's own resources, so the check follows the string
        // resource rather than any message the server sends.
        String expected = login.getString(R.string.invalid_password);
        boolean shown = AppDriver.waitUntil(login, () -> dialogShows(login, expected), AppDriver.TIMEOUT_MS);
        assertTrue("No dialog with \"" + expected + "\"; screen:\n" + AppDriver.screenText(login), shown);
        // Finding the username field shows that LoginActivity still holds its own layout after the
        // error.
        assertNotNull(login.findViewById(R.id.username_view));
        Intent next = AppDriver.nextStarted(login);
        assertTrue("A wrong password must not open another screen: " + next,
                next == null || !AppDriver.MENU_ACTIVITY.equals(next.getComponent().getClassName()));
    }

    /** The numbers of the demo customer's registered services, from the stand-in's own state. */
    static List<String> registeredNumbers() {
        List<String> numbers = new ArrayList<>();
        BackendState state = StandIn.backend().state();
        // Iterates while holding the state object's lock, so the list is not read while other code
        // synchronized on the same object is changing it.
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.registered) {
                    numbers.add(s.msisdn);
                }
            }
        }
        return numbers;
    }

    static boolean showsAll(String screen, List<String> numbers) {
        StringBuilder lineDigits = new StringBuilder();
        // Each line goes through AppDriver.digits on its own, and lines are joined with a space,
        // so a number matches only within one screen line.
        for (String line : screen.split("\n")) {
            lineDigits.append(AppDriver.digits(line)).append(' ');
        }
        for (String n : numbers) {
            if (!lineDigits.toString().contains(n)) {
                return false;
            }
        }
        // An empty list gives false, so a customer with no registered lines cannot pass vacuously.
        return !numbers.isEmpty();
    }

    static boolean dialogShows(Activity login, String text) {
        String screen = AppDriver.screenText(login);
        // Only text after the first "== dialog" marker counts, so the same words in the login
        // layout do not satisfy the check.
        int dialogs = screen.indexOf("== dialog");
        return dialogs >= 0 && screen.substring(dialogs).contains(text);
    }
}
