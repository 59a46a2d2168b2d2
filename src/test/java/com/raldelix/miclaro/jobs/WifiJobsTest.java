/*
 * Robolectric tests that drive the app from login through its Wi-Fi screens and check each action
 * against the backend state from StandIn.backend(). networkList and networkMenu do the shared
 * navigation. modem, network, ssid and password read that state under WifiRoutes.lock(), so the
 * backend, started once in startBackend, must be up before any helper runs. Some tests add
 * customers or change a modem's state (disconnect it, clear its devices), and the state is kept
 * for later tests in the same backend.
 */
package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.WifiRoutes;

/**
 * Jobs 59-64 (jobs.md §2 J), from the start: the home "Wi-Fi" entry lists the customer's internet
 * services; a service opens its modem's networks (restart the modem); a network opens its Wi-Fi
 * menu: rename, change the password, connected devices, on/off and hide, speed test. The stand-in
 * is stubs.backend.WifiRoutes.
 */
@RunWith(StartPathRunner.class)
public class WifiJobsTest {

    /**
     * The number as the list formats it; click compares the whole text exactly, so another format
     * would find no row.
     */
    static final String INTERNET_NUMBER = "(787) 555-0103";
    /**
     * These texts are what the Wi-Fi menu shows for its entries; tap and screenText matching need
     * them verbatim.
     */
    static final String MENU_EDIT_SSID = "Texto cms mobile wifi management menu edit ssid";
    static final String MENU_EDIT_PASSWORD = "Texto cms mobile wifi management menu edit password";
    static final String MENU_DEVICES = "Texto cms mobile wifi management menu show connected devices";
    static final String MENU_ACTIVE = "Texto cms mobile wifi management menu active network";
    static final String MENU_HIDDEN = "Texto cms mobile wifi management menu hidden network";
    static final String CHANGES_APPLIED = "Texto cms mobile wifi changes successfully applied";
    static final String MENU_SPEED_TEST = "Texto cms mobile wifi management menu speed test";

    /**
     * Runs once before all tests; every helper that reads the modem needs the backend state to
     * exist.
     */
    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Home "Wi-Fi" entry, the list of internet services, a tap on the demo internet service. */
    static Activity networkList() {
        // Logs in the demo user, the same DEMO_USER that modem() looks up, so the screen and the
        // checked state belong to one customer.
        Activity menu = AppDriver.loggedIn();
        InquiryJobsTest.openFromHome(menu, "Wi-Fi", R.id.wifi);
        // The service list comes from the backend after a request, so the test polls the screen
        // instead of reading it once.
        assertTrue("The internet service is not listed:\n" + AppDriver.screenText(menu),
                AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(INTERNET_NUMBER), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(menu, INTERNET_NUMBER));
        // Only peeks at the started intent; follow takes it off the queue and builds the activity.
        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("No screen opened for the internet service", next);
        assertEquals(WifiManagementActivity.class.getName(), next.getComponent().getClassName());
        Activity wifi = AppDriver.follow(menu, next);
        // The 5 GHz SSID on screen marks that the networks have loaded; ssid("5") is re-read under
        // the lock on each poll.
        assertTrue("The modem's networks are not shown:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> AppDriver.screenText(wifi).contains(ssid("5")), AppDriver.TIMEOUT_MS));
        return wifi;
    }

    /** The modem of the demo customer's internet service, in the stand-in. */
    static WifiRoutes.Modem modem() {
        // The demo customer's first modem; network, ssid and password all go through here.
        return WifiRoutes.firstModem(StandIn.backend().state(), StandIn.DEMO_USER);
    }

    static WifiRoutes.Network network(String frequency) {
        // The lock guards the shared modem state while the app's requests change it; it is
        // reentrant, so ssid and password may take it again around network.
        synchronized (WifiRoutes.lock()) {
            return modem().network(frequency);
        }
    }

    static String password(String frequency) {
        synchronized (WifiRoutes.lock()) {
            return network(frequency).password;
        }
    }

    static String ssid(String frequency) {
        synchronized (WifiRoutes.lock()) {
            return network(frequency).ssid;
        }
    }

    @Test
    public void pickInternetServiceShowsItsModemNetworks() {
        Activity wifi = networkList();
        String screen = AppDriver.screenText(wifi);
        assertTrue(screen, screen.contains(ssid("2.4")));
        assertTrue(screen, screen.contains("2.4 GHz"));
        assertTrue(screen, screen.contains("5 GHz"));
    }

    @Test
    public void restartModemAfterConfirmationRestartsIt() {
        Activity wifi = networkList();
        // Recorded before the tap so the wait can demand exactly one more restart, e.g. 3 before
        // means it waits for 4.
        int before = modem().restarts;
        assertTrue(AppDriver.click(wifi, "Restart modem"));
        // screenText adds the "== dialog" heading only for a dialog that is showing, so this
        // proves the warning opened.
        assertTrue("No restart warning:\n" + AppDriver.screenText(wifi), AppDriver.screenText(wifi).contains("== dialog"));
        assertTrue(AppDriver.click(wifi, "Accept"));
        assertTrue("The modem was not restarted:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> modem().restarts == before + 1, AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 60 for a customer of its own with two internet services: the second one, listed below
     * the first, has its modem disconnected. Its screen shows the modem's state; Retry, once the
     * modem is back, opens its networks.
     */
    @Test
    public void disconnectedModemShowsItsStateUntilItIsBack() {
        // The backend state outlives each test, so the customer is added only when its login is
        // not yet known; a rerun reuses it.
        stubs.backend.BackendState state = StandIn.backend().state();
        if (state.customerByLogin("dosredes") == null) {
            stubs.backend.BackendState.Customer c = state.addCustomer("dosredes", "Clave1234", "dosredes@example.com", "Rosa", "Rosa Cruz", "00998877665");
            state.addSubscription(c, "7875550301", "ADSL", "Internet").categoryType = "WIRED";
            state.addSubscription(c, "7875550302", "ADSL", "Internet Casa").categoryType = "WIRED";
        }
        WifiRoutes.Modem second;
        synchronized (WifiRoutes.lock()) {
            // Index 1 is the modem of the second subscription; it is marked disconnected under the
            // lock so the app's next request sees it.
            second = WifiRoutes.modems(state.customerByLogin("dosredes")).get(1);
            second.connected = false;
        }
        Activity login = AppDriver.launch();
        AppDriver.logIn(login, "dosredes", "Clave1234");
        Activity menu = AreaSteps.follow(login, AppDriver.MENU_ACTIVITY);
        InquiryJobsTest.openFromHome(menu, "Wi-Fi", R.id.wifi);
        // The subscription number 7875550302 appears formatted like this on the list.
        assertTrue("The second service is not shown:\n" + AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0302"));
        assertTrue(AppDriver.click(menu, "(787) 555-0302"));
        Activity wifi = AppDriver.follow(menu, AppDriver.nextStarted(menu));
        // The expected message is read from the backend's CMS texts by its key rather than written
        // out.
        String disconnected = state.cmsText(com.raldelix.miclaro.entities.payments.CmsMessageInformation.DISCONNECTED_MODEM_ERROR_MESSAGE.getValue());
        assertTrue(AppDriver.screenText(wifi), AreaSteps.waitForText(wifi, disconnected));
        // Reconnected before Retry so the retried request finds the modem back.
        synchronized (WifiRoutes.lock()) {
            second.connected = true;
        }
        AppDriver.press(wifi, R.id.retryButton);
        assertTrue("Retry did not open the networks:\n" + AppDriver.screenText(wifi), AreaSteps.waitForText(wifi, "Claro-0302-5G"));
    }

    /** Job 59 for a customer of its own with no internet service: the list shows its empty-state message. */
    @Test
    public void customerWithoutInternetServiceSeesTheEmptyList() {
        stubs.backend.BackendState state = StandIn.backend().state();
        if (state.customerByLogin("sinred") == null) {
            // The customer's only subscription is a POSTPAID plan, so no internet service is
            // listed.
            state.addSubscription(state.addCustomer("sinred", "Clave1234", "sinred@example.com", "Luis", "Luis Ortiz", "00556677889"),
                    "7875550190", "POSTPAID", "Plan");
        }
        Activity login = AppDriver.launch();
        AppDriver.logIn(login, "sinred", "Clave1234");
        Activity menu = AreaSteps.follow(login, AppDriver.MENU_ACTIVITY);
        InquiryJobsTest.openFromHome(menu, "Wi-Fi", R.id.wifi);
        // Taken from the app's resources so the check follows the app's own wording.
        String empty = menu.getString(R.string.empty_stage_wifi_management_list);
        assertTrue("No empty-list message:\n" + AppDriver.screenText(menu), AreaSteps.waitForText(menu, empty));
    }

    /** The network list, then a tap on the network of this frequency: its Wi-Fi menu. */
    static Activity networkMenu(String frequency) {
        Activity wifi = networkList();
        // Read from the backend, not fixed: renameNetworkChangesItsSsid renames the 2.4 network
        // for later tests.
        String name = ssid(frequency);
        assertTrue(tap(wifi, name));
        assertTrue("The network's menu is not shown:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> AppDriver.screenText(wifi).contains(MENU_EDIT_SSID), AppDriver.TIMEOUT_MS));
        return wifi;
    }

    /** Clicks the row, network or menu entry showing text. */
    static boolean tap(Activity activity, String text) {
        return AppDriver.click(activity, text);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when none
     * does.
     */
    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        // Casts without checking; the id must name an EditText.
        AppDriver.type((android.widget.EditText) activity.findViewById(id), text);
        // Settles after typing so text watchers, validation and button states are up to date
        // before the test checks them.
        AppDriver.settle(activity);
    }

    @Test
    public void renameNetworkChangesItsSsid() {
        Activity wifi = networkMenu("2.4");
        assertTrue(tap(wifi, MENU_EDIT_SSID));
        AppDriver.settle(wifi);
        // Fetched once; the same button is checked after each typing step.
        android.view.View save = wifi.findViewById(R.id.saveChangesButton);
        assertTrue("Save is enabled on the empty form", !save.isEnabled());
        type(wifi, R.id.newNetworkName, "Casa Rivera");
        // A name without its confirmation must leave Save disabled.
        assertTrue("Save is enabled without the confirmation", !save.isEnabled());
        type(wifi, R.id.confirmNewNetworkName, "Casa Rivera");
        assertTrue("No save button:\n" + AppDriver.screenText(wifi), AppDriver.click(wifi, "Save changes"));
        // Success is judged by the backend's stored SSID, not only by the screen.
        assertTrue("The network was not renamed:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> "Casa Rivera".equals(ssid("2.4")), AppDriver.TIMEOUT_MS));
        assertTrue("No success screen:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> AppDriver.screenText(wifi).contains(CHANGES_APPLIED), AppDriver.TIMEOUT_MS));
    }

    @Test
    public void changeNetworkPasswordStoresTheNewPassword() {
        Activity wifi = networkMenu("5");
        assertTrue(tap(wifi, MENU_EDIT_PASSWORD));
        AppDriver.settle(wifi);
        // The error view already holds its text while hidden; screenText skips views that are not
        // VISIBLE, so it must be absent here.
        String mismatch = ((android.widget.TextView) wifi.findViewById(R.id.password_confirmation_validation_error_text_view)).getText().toString();
        assertTrue(!mismatch.isEmpty() && !AppDriver.screenText(wifi).contains(mismatch));
        type(wifi, R.id.password_edittext, "NuevaClave2024");
        // The confirmation is one character short of the password, so the mismatch message must
        // show.
        type(wifi, R.id.password_confirmation_edittext, "NuevaClave202");
        assertTrue("No mismatch message:\n" + AppDriver.screenText(wifi), AppDriver.screenText(wifi).contains(mismatch));
        // type appends key by key, so this "4" completes the confirmation to "NuevaClave2024" and
        // the message must go.
        type(wifi, R.id.password_confirmation_edittext, "4");
        assertTrue("The mismatch message shows for matching passwords:\n" + AppDriver.screenText(wifi), !AppDriver.screenText(wifi).contains(mismatch));
        assertTrue("No continue button:\n" + AppDriver.screenText(wifi), AppDriver.click(wifi, "Save changes"));
        assertTrue("The password was not changed:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> "NuevaClave2024".equals(password("5")), AppDriver.TIMEOUT_MS));
        assertTrue("No success screen:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> AppDriver.screenText(wifi).contains(CHANGES_APPLIED), AppDriver.TIMEOUT_MS));
    }

    @Test
    public void connectedDevicesAreListed() {
        Activity wifi = networkMenu("2.4");
        assertTrue(tap(wifi, MENU_DEVICES));
        java.util.List<String> names;
        synchronized (WifiRoutes.lock()) {
            // Copied under the lock so the polling lambda can read the names without holding it.
            names = new java.util.ArrayList<>(modem().devices.values());
        }
        assertTrue("The connected devices are not listed:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> names.stream().allMatch(AppDriver.screenText(wifi)::contains), AppDriver.TIMEOUT_MS));
        // The devices leave the network; back on the menu and in again, the list says there are none.
        java.util.Map<String, String> left;
        synchronized (WifiRoutes.lock()) {
            // Keeps the devices in their order before clearing them; the finally block puts them
            // back for later tests such as devicesScreenLeftBeforeItsListArrives.
            left = new java.util.LinkedHashMap<>(modem().devices);
            modem().devices.clear();
        }
        try {
            // Back to the menu, then in again, so the screen requests the now empty list.
            AppDriver.press(wifi, R.id.back);
            assertTrue(tap(wifi, MENU_DEVICES));
            assertTrue("No empty-list message:\n" + AppDriver.screenText(wifi),
                    AreaSteps.waitForText(wifi, wifi.getString(R.string.devices_connected_list_empty_list_message)));
            // The back arrow, twice: the menu, then the modem's networks.
            AppDriver.press(wifi, R.id.back);
            AppDriver.press(wifi, R.id.back);
            assertTrue("The back arrow did not leave the menu:\n" + AppDriver.screenText(wifi),
                    AppDriver.waitUntil(wifi, () -> !AppDriver.screenText(wifi).contains(MENU_EDIT_SSID), AppDriver.TIMEOUT_MS));
        } finally {
            synchronized (WifiRoutes.lock()) {
                // Restores the devices even when an assertion above failed.
                modem().devices.putAll(left);
            }
        }
    }

    /**
     * Job 62 on a slow network: the connected devices' screen left before its list arrives; the
     * list finds the screen gone and the app goes on: the screen opened again lists the devices.
     */
    @Test
    public void devicesScreenLeftBeforeItsListArrives() {
        Activity wifi = networkMenu("2.4");
        synchronized (WifiRoutes.lock()) { // the backend answers only once the screen is left
            // The devices request cannot be answered while the lock is held, so back is pressed
            // before any list arrives.
            assertTrue(tap(wifi, MENU_DEVICES));
            AppDriver.press(wifi, R.id.back);
        }
        // With the lock released, the late answer reaches a screen that is gone; settling lets it
        // arrive before the screen is opened again.
        AppDriver.settle(wifi);
        assertTrue(tap(wifi, MENU_DEVICES));
        String device;
        synchronized (WifiRoutes.lock()) {
            // Any device name serves as proof the reopened screen got its list.
            device = modem().devices.values().iterator().next();
        }
        assertTrue("The connected devices are not listed:\n" + AppDriver.screenText(wifi), AreaSteps.waitForText(wifi, device));
    }

    @Test
    public void turnNetworkOffAndHideIt() {
        Activity wifi = networkMenu("2.4");
        assertTrue(tap(wifi, MENU_ACTIVE));
        assertTrue("The network was not turned off:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> !network("2.4").active, AppDriver.TIMEOUT_MS));
        // Lets the menu update after the toggle before the next entry is tapped.
        AppDriver.settle(wifi);
        assertTrue(tap(wifi, MENU_HIDDEN));
        assertTrue("The network was not hidden:\n" + AppDriver.screenText(wifi),
                AppDriver.waitUntil(wifi, () -> network("2.4").hidden, AppDriver.TIMEOUT_MS));
    }

    @Test
    public void speedTestOpensTheCmsPage() {
        // Set before the menu opens so the speed test screen loads this address.
        StandIn.backend().state().putCmsText("cms_mobile_wifi_management_speed_test_web_url", "https://velocidad.example/test");
        Activity wifi = networkMenu("2.4");
        android.view.View row = findText(wifi.getWindow().getDecorView(), MENU_ACTIVE);
        // Climbs from the row's text to its list; the entry must sit inside a RecyclerView.
        while (!(row instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) row).scrollToPosition(5);
        // Scrolled so the speed test entry is laid out; click finds only views that exist in the
        // hierarchy.
        AppDriver.settle(wifi);
        assertTrue("No speed test entry:\n" + AppDriver.screenText(wifi), tap(wifi, MENU_SPEED_TEST));
        AppDriver.settle(wifi);
        android.webkit.WebView web = wifi.findViewById(R.id.speedTestWebView);
        assertNotNull(web);
        // Robolectric's WebView shadow records the last URL loaded; it is polled until it equals
        // the CMS address.
        assertTrue("The speed test page was not loaded",
                AppDriver.waitUntil(wifi, () -> "https://velocidad.example/test".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()), AppDriver.TIMEOUT_MS));
        // The person leaves the app and comes back to the same screen (the host stops and restarts it).
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The calls follow the system's order for leaving and returning: pause, stop, restart,
        // start, resume.
        host.callActivityOnPause(wifi);
        host.callActivityOnStop(wifi);
        host.callActivityOnRestart(wifi);
        host.callActivityOnStart(wifi);
        host.callActivityOnResume(wifi);
        AppDriver.settle(wifi);
        // The same WebView found before must not have been destroyed by the stop and restart.
        assertTrue("The speed test page is gone after a restart", !org.robolectric.Shadows.shadowOf(web).wasDestroyCalled());
    }
}
