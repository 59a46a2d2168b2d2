package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.BackendState;

/**
 * Jobs of jobs.md §2 A (start, login, session) beyond the plain login of LoginToHomeTest: each from
 * the program's start, against the backend stand-in.
 */
@RunWith(StartPathRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** A customer of the stand-in with one registered line; the test changes its flags. */
    private static BackendState.Customer customer(String login) {
        BackendState state = StandIn.backend().state();
        BackendState.Customer c = state.customerByLogin(login);
        if (c == null) {
            c = state.addCustomer(login, "Clave1234", login + "@example.com", "Luis", "Luis Ortiz", "00" + Math.abs(login.hashCode()));
            state.addSubscription(c, "78755" + String.format("%05d", Math.abs(login.hashCode()) % 100000), "POSTPAID", "Plan");
        }
        return c;
    }

    /** Logs in from the start and waits for LoginActivity to open the activity named className. */
    private static Intent logInUntil(Activity login, String user, String password, String className) {
        AppDriver.logIn(login, user, password);
        boolean started = AppDriver.waitUntil(login, () -> {
            Intent next = AppDriver.nextStarted(login);
            return next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName());
        }, AppDriver.TIMEOUT_MS);
        assertTrue("The login did not open " + className + "; screen:\n" + AppDriver.screenText(login)
                + "\nnext: " + AppDriver.nextStarted(login), started);
        return AppDriver.nextStarted(login);
    }

    /** Waits (letting the clock run) until activity has started className (passing over other started intents); that intent, first in line. */
    private static Intent started(Activity activity, String className) {
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(activity, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next;
            while ((next = AppDriver.nextStarted(activity)) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            }
            return false;
        }, AppDriver.TIMEOUT_MS);
        assertNotNull(className + " was not started; screen:\n" + AppDriver.screenText(activity), found[0]);
        return found[0];
    }

    /** The view of the shown fragment of activity whose class has simpleName. */
    private static android.view.View shownFragmentView(Activity activity, String simpleName) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError(simpleName + " is not shown:\n" + AppDriver.screenText(activity));
    }

    /** Job 1: the first start opens the welcome tips; paged through, each tells what the app does; Close returns to the login. */
    @Test
    public void firstStartPagesThroughTheTips() {
        Intent launcher = AppDriver.launcherIntent();
        AppDriver.online();
        Activity login = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(AppDriver.LOGIN_ACTIVITY), launcher).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent tipsIntent = org.robolectric.Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Activity tips = AppDriver.follow(login, tipsIntent);
        androidx.viewpager.widget.ViewPager pager = tips.findViewById(R.id.pager);
        StringBuilder seen = new StringBuilder();
        android.view.View page;
        while (true) {
            page = ((androidx.fragment.app.FragmentActivity) tips).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
            seen.append(((android.widget.TextView) page.findViewById(R.id.tip_text)).getText()).append('\n');
            if (page.findViewById(R.id.next_tip).getVisibility() != android.view.View.VISIBLE) {
                break;
            }
            assertTrue("No arrow to the next tip", page.findViewById(R.id.next_tip).getHeight() > 0);
            AppDriver.press(page.findViewById(R.id.next_tip));
        }
        assertTrue(seen.toString(), seen.indexOf("Welcome to mi claro\n") == 0 && seen.indexOf("Manage roaming service\n") > 0);
        assertFalse(seen.toString(), seen.toString().contains("description"));
        AppDriver.press(page.findViewById(R.id.close_tips));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(tips.isFinishing());
        AppDriver.returnResult(login, tips);
        AppDriver.logIn(login, StandIn.DEMO_USER, StandIn.DEMO_PASSWORD);
        AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
    }

    /** Job 10: a blocked user is told so and offered to recover the account. */
    @Test
    public void blockedUserSeesTheAssistanceNotice() {
        BackendState.Customer c = customer("bloqueado");
        c.blocked = true;
        StandIn.backend().state().putCmsText("mobile.blocked.user", "Usuario bloqueado");
        Activity login = AppDriver.launch();
        Intent intent = logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.controller.AssistanceGeneralInformationActivity");
        Activity notice = AppDriver.follow(login, intent);
        assertTrue(AppDriver.screenText(notice), AreaSteps.waitForText(notice, "Usuario bloqueado"));
        // Its "recover your account" button closes it with RESULT_OK, on which LoginActivity
        // opens the credentials recovery (ASSISTANCE_GENERAL_INFORMATION_ACTIVITY_RQ).
        assertTrue(AppDriver.click(notice, StandIn.backend().state().cmsText("mobile.recover.your.account")));
        AppDriver.settle(notice);
        assertTrue(notice.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(notice).getResultCode());
        assertTrue(c.blocked);
    }

    /** Job 5: the lite login with the line's number and the SMS code opens the menu for that line. */
    @Test
    public void liteLoginWithNumberAndSmsCodeOpensTheMenu() {
        String msisdn = "7875550102";
        Activity login = AppDriver.launch();
        assertTrue(AppDriver.click(login, "Access without registering"));
        assertTrue("No number entry; screen:\n" + AppDriver.screenText(login),
                AppDriver.waitUntil(login, () -> login.findViewById(R.id.service_number_view) != null, AppDriver.TIMEOUT_MS));
        // Nothing is sent yet: no spinner on the number screen; the terms read as a sentence.
        assertFalse(login.findViewById(R.id.progress_view).isShown());
        assertTrue(AppDriver.screenText(login), AppDriver.screenText(login).contains("\nContinue to accept terms and conditions\n"));
        AppDriver.type((android.widget.EditText) login.findViewById(R.id.service_number_view), msisdn);
        AppDriver.press(login.findViewById(R.id.action_button));
        assertTrue("No code entry; screen:\n" + AppDriver.screenText(login), AppDriver.waitUntil(login,
                () -> login.findViewById(R.id.validation_key_view) != null && stubs.backend.LoginRoutesView.lastSmsCode(msisdn) != null,
                AppDriver.TIMEOUT_MS));
        String code = stubs.backend.LoginRoutesView.lastSmsCode(msisdn);
        android.view.View tokenScreen = shownFragmentView(login, "LiteLoginRequestTokenFragment");
        AppDriver.type((android.widget.EditText) tokenScreen.findViewById(R.id.validation_key_view), code);
        android.view.View confirm = tokenScreen.findViewById(R.id.confirm_button);
        AppDriver.press(confirm);
        // The menu opens 250 ms after the login (a delayed post): started() lets the clock run.
        Activity menu = AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
        assertTrue(com.raldelix.miclaro.entities.users.UserData.getInstance(menu).getCustomer().isLiteUser());
        assertFalse("The SMS code was not used up", StandIn.backend().state().consumeLiteCode(msisdn, code));
        assertTrue("The home tab does not show the line; screen:\n" + AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> AppDriver.digits(AppDriver.screenText(menu).replace("\n", " ")).contains(msisdn), AppDriver.TIMEOUT_MS));
    }

    /** Logs in from the start as a lite user of the line msisdn with the SMS code; the menu. */
    private static Activity liteLogin(String msisdn) {
        Activity login = AppDriver.launch();
        assertTrue(AppDriver.click(login, "Access without registering"));
        assertTrue(AppDriver.waitUntil(login, () -> login.findViewById(R.id.service_number_view) != null, AppDriver.TIMEOUT_MS));
        AppDriver.type((android.widget.EditText) login.findViewById(R.id.service_number_view), msisdn);
        AppDriver.press(login.findViewById(R.id.action_button));
        assertTrue(AppDriver.waitUntil(login, () -> login.findViewById(R.id.validation_key_view) != null
                && stubs.backend.LoginRoutesView.lastSmsCode(msisdn) != null, AppDriver.TIMEOUT_MS));
        android.view.View tokenScreen = shownFragmentView(login, "LiteLoginRequestTokenFragment");
        AppDriver.type((android.widget.EditText) tokenScreen.findViewById(R.id.validation_key_view), stubs.backend.LoginRoutesView.lastSmsCode(msisdn));
        AppDriver.press(tokenScreen.findViewById(R.id.confirm_button));
        Activity menu = AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
        AppDriver.settle(menu);
        return menu;
    }

    /** A wrong lite-login SMS code shows the app's invalid-code message; the code sent stays valid. */
    @Test
    public void wrongLiteCodeShowsTheInvalidCodeMessage() {
        String msisdn = "7875550104";
        Activity login = AppDriver.launch();
        assertTrue(AppDriver.click(login, "Access without registering"));
        assertTrue(AppDriver.waitUntil(login, () -> login.findViewById(R.id.service_number_view) != null, AppDriver.TIMEOUT_MS));
        AppDriver.type((android.widget.EditText) login.findViewById(R.id.service_number_view), msisdn);
        AppDriver.press(login.findViewById(R.id.action_button));
        assertTrue(AppDriver.waitUntil(login, () -> login.findViewById(R.id.validation_key_view) != null
                && stubs.backend.LoginRoutesView.lastSmsCode(msisdn) != null, AppDriver.TIMEOUT_MS));
        String code = stubs.backend.LoginRoutesView.lastSmsCode(msisdn);
        android.view.View tokenScreen = shownFragmentView(login, "LiteLoginRequestTokenFragment");
        AppDriver.type((android.widget.EditText) tokenScreen.findViewById(R.id.validation_key_view), code.equals("000000") ? "111111" : "000000");
        AppDriver.press(tokenScreen.findViewById(R.id.confirm_button));
        String message = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.LOGIN_LITE_INVALID_TOKEN_MSG.getValue());
        assertTrue("No invalid-code message; screen:\n" + AppDriver.screenText(login),
                AppDriver.waitUntil(login, () -> AppDriver.screenText(login).contains(message), AppDriver.TIMEOUT_MS));
        // The host recreates the screen (a rotation) while the code is checked again: the answer finds it gone.
        synchronized (StandIn.backend().state()) {
            AppDriver.press(tokenScreen.findViewById(R.id.confirm_button));
            login.recreate();
        }
        AppDriver.settle(login);
        assertTrue(StandIn.backend().state().hasLiteCode(msisdn));
    }

    /**
     * Job 6: a lite user who taps a tab for full users (payments) is offered the full account that
     * holds the line, logs in to it and gets the tab as a full user.
     */
    @Test
    public void liteUserLogsInToTheFullAccount() {
        Activity menu = liteLogin("7875550101");
        AppDriver.press(menu.findViewById(R.id.navigation_payments));
        // verify/full says the line belongs to a full account: the app offers to log in to it.
        Activity account = AppDriver.follow(menu, started(menu,
                "com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity"));
        AppDriver.typeIntoCompose(account, 0, StandIn.DEMO_USER);
        AppDriver.typeIntoCompose(account, 1, StandIn.DEMO_PASSWORD);
        // The dialog's message is text, not a button; the button labelled Login runs the login.
        String message = "Para utilizar esta funcionalidad es necesario que accedas a tu cuenta.";
        assertTrue(AppDriver.screenText(account), AppDriver.screenText(account).contains(message));
        assertFalse(AppDriver.click(account, message));
        assertTrue(AppDriver.screenText(account), AppDriver.click(account, account.getString(R.string.login)));
        assertTrue(AppDriver.screenText(account), AppDriver.waitUntil(account, account::isFinishing, AppDriver.TIMEOUT_MS));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(account).getResultCode());
        AppDriver.returnResult(menu, account);
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> AppDriver.screenText(menu).contains("Bills payments"), AppDriver.TIMEOUT_MS));
        assertFalse(com.raldelix.miclaro.entities.users.UserData.getInstance(menu).getCustomer().isLiteUser());
        String token = com.raldelix.miclaro.entities.users.Tokens.getAccessToken(menu);
        assertEquals(StandIn.DEMO_USER, StandIn.backend().state().customerForAccessToken(token).login);
        // The full login's profile holds all the account's lines: the home counts them, "Administrar" lists them.
        long lines = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).subscriptions.stream().filter(s -> s.registered).count();
        AppDriver.press(menu.findViewById(R.id.navigation_home));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, lines + " productos registrados"));
        String manage = StandIn.backend().state().cmsText("cms_mobile_home_services_management");
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, manage) && AppDriver.click(menu, manage));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, menu.getString(R.string.my_services)) && AppDriver.waitUntil(menu, () ->
                ((androidx.recyclerview.widget.RecyclerView) menu.findViewById(R.id.registered_services_list)).getAdapter().getItemCount() == lines, AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 6 from a line's dashboard: a lite user picks a full users' option (roaming) in the line's
     * options, logs in to the full account, and the dashboard, whose host is not the menu, stays
     * with the line's plan.
     */
    @Test
    public void liteUserLogsInFromTheDashboardOptions() {
        BackendState.Customer c = customer("opciones");
        String msisdn = c.subscriptions.get(0).msisdn;
        Activity menu = liteLogin(msisdn);
        Activity dashboard = OptionalServicesJobsTest.dashboard(menu,
                "(" + msisdn.substring(0, 3) + ") " + msisdn.substring(3, 6) + "-" + msisdn.substring(6));
        Activity options = OptionalServicesJobsTest.serviceOptions(dashboard);
        assertTrue(AppDriver.screenText(options), AppDriver.click(options, options.getString(R.string.roaming)));
        Activity account = AppDriver.follow(options, started(options,
                "com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity"));
        AppDriver.typeIntoCompose(account, 0, c.login);
        AppDriver.typeIntoCompose(account, 1, c.password);
        assertTrue(AppDriver.screenText(account), AppDriver.click(account, account.getString(R.string.login)));
        assertTrue(AppDriver.screenText(account), AppDriver.waitUntil(account, account::isFinishing, AppDriver.TIMEOUT_MS));
        AppDriver.returnResult(options, account);
        assertTrue(AppDriver.screenText(options), AppDriver.waitUntil(options, options::isFinishing, AppDriver.TIMEOUT_MS));
        AppDriver.returnResult(dashboard, options);
        assertFalse(dashboard.isFinishing());
        assertTrue(AppDriver.screenText(dashboard), AppDriver.waitUntil(dashboard,
                () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 6: a lite user's "Suspender línea" on home asks for the full account; Ignore stays on the home.
     * "Suscripciones" asks too; after its login, the subscriptions screen, and back on the same home (back key)
     * the full account: its lines, "Administrar", "Suspender línea", the tabs and the profile without asking again.
     */
    @Test
    public void liteUserOpensTheSubscriptionsAfterTheLogin() {
        BackendState.Customer c = customer("suscriptor");
        if (c.subscriptions.size() == 1) {
            StandIn.backend().state().addSubscription(c, "7875559035", "PREPAID", "Prepago");
        }
        Activity menu = liteLogin(c.subscriptions.get(0).msisdn);
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Suspender línea") && AppDriver.click(menu, "Suspender línea"));
        Activity ignored = AppDriver.follow(menu, started(menu,
                "com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity"));
        assertTrue(AppDriver.screenText(ignored), AppDriver.click(ignored, ignored.getString(R.string.ignore)));
        assertTrue(AppDriver.screenText(ignored), AppDriver.waitUntil(ignored, ignored::isFinishing, AppDriver.TIMEOUT_MS));
        AppDriver.returnResult(menu, ignored);
        AppDriver.settle(menu);
        assertEquals(AppDriver.screenText(menu), R.id.navigation_home, destination(menu));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Suscripciones") && AppDriver.click(menu, "Suscripciones"));
        Activity account = AppDriver.follow(menu, started(menu,
                "com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity"));
        AppDriver.typeIntoCompose(account, 0, c.login);
        AppDriver.typeIntoCompose(account, 1, c.password);
        assertTrue(AppDriver.screenText(account), AppDriver.click(account, account.getString(R.string.login)));
        assertTrue(AppDriver.screenText(account), AppDriver.waitUntil(account, account::isFinishing, AppDriver.TIMEOUT_MS));
        AppDriver.returnResult(menu, account);
        AppDriver.settle(menu);
        assertEquals(AppDriver.screenText(menu), R.id.amazonPrimeSubscriptionFragment, destination(menu));
        back(menu);
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "2 productos registrados") && AreaSteps.waitForText(menu, "Mis servicios"));
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, StandIn.backend().state().cmsText("cms_mobile_home_services_management")));
        AppDriver.settle(menu);
        assertEquals(AppDriver.screenText(menu), R.id.registeredServicesFragment, destination(menu));
        back(menu);
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Suspender línea") && AppDriver.click(menu, "Suspender línea"));
        AppDriver.settle(menu);
        assertEquals(AppDriver.screenText(menu), R.id.suspendSubscriptionFragment, destination(menu));
        assertTrue(AppDriver.click(menu, "Pagos") && AreaSteps.waitForText(menu, "Bills payments"));
        assertTrue(AppDriver.click(menu, "Recargas") && AreaSteps.waitForText(menu, menu.getString(R.string.another_service)));
        AppDriver.press(menu.findViewById(R.id.navigation_profile));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, c.email));
    }

    /** The device's back key. */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    private static int destination(Activity menu) {
        return ((androidx.navigation.fragment.NavHostFragment) ((androidx.fragment.app.FragmentActivity) menu)
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController().getCurrentDestination().getId();
    }

    /** Job 6, other way: a lite user whose line has no full account is offered the registration and starts it. */
    @Test
    public void liteUserWithoutAccountIsOfferedTheRegistration() {
        BackendState.Customer c = customer("ligero");
        c.liteUser = true;
        Activity menu = liteLogin(c.subscriptions.get(0).msisdn);
        // The profile tab offers the registration (liteLoginNumberNotRegisteredFragment), not the full profile.
        AppDriver.press(menu.findViewById(R.id.navigation_profile));
        String registerOffer = StandIn.backend().state().cmsText(menu.getString(R.string.cms_mobile_lite_login_not_registered_title));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, registerOffer) && AreaSteps.waitForText(menu, "Register"));
        assertFalse(AppDriver.screenText(menu), AppDriver.screenText(menu).contains(c.documentIdentifier));
        AppDriver.press(menu.findViewById(R.id.navigation_payments));
        Activity offer = AppDriver.follow(menu, started(menu, "com.raldelix.miclaro.ui.activities.LiteLoginNumberNotRegisteredWithAccount"));
        assertTrue(AppDriver.screenText(offer), AppDriver.click(offer, "Register now"));
        AppDriver.settle(offer);
        Activity register = AppDriver.follow(offer, started(offer, "com.raldelix.miclaro.controller.register.RegisterActivity"));
        assertNotNull("No document entry; screen:\n" + AppDriver.screenText(register), register.findViewById(R.id.input_view));
        assertTrue(c.liteUser);
    }

    /**
     * From the start, an unsecured device's login opens "secure this device"; the user picks the
     * mobile service, types its number and asks for the SMS code; the screen for the code, the number.
     */
    private static String[] smsCodeAsked(BackendState.Customer c, Activity[] screen) {
        c.securedDevice = false;
        Activity login = AppDriver.launch();
        Activity secure = AppDriver.follow(login, logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.ui.activities.SecuredDeviceActivity"));
        screen[0] = secure;
        assertTrue("No service kinds; screen:\n" + AppDriver.screenText(secure), serviceKinds(secure));
        assertTrue(AppDriver.click(secure, "Servicio móvil"));
        String numberField = StandIn.backend().state().cmsText("mobile_input_field_placeholder_text");
        assertTrue(AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(numberField), AppDriver.TIMEOUT_MS));
        String msisdn = c.subscriptions.get(0).msisdn;
        AppDriver.typeIntoCompose(secure, msisdn);
        assertTrue(AppDriver.click(secure, CONTINUE));
        assertTrue("No SMS code; screen:\n" + AppDriver.screenText(secure), AppDriver.waitUntil(secure,
                () -> AppDriver.screenText(secure).contains("(787) ") && stubs.backend.LoginRoutesView.lastSmsCode(msisdn) != null,
                AppDriver.TIMEOUT_MS));
        return new String[]{msisdn, stubs.backend.LoginRoutesView.lastSmsCode(msisdn)};
    }

    /** Waits, letting the clock run (the list is laid out on a frame), until the secure-device screen lists the service kinds. */
    private static boolean serviceKinds(Activity secure) {
        return AppDriver.waitUntil(secure, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return AppDriver.screenText(secure).contains("Servicio móvil");
        }, AppDriver.TIMEOUT_MS);
    }

    private static final String CONTINUE = "Texto mobile service successful validation continue text";

    /** Types code into the six boxes of the SMS code screen and continues. */
    private static void enterSmsCode(Activity secure, String code) {
        for (int i = 0; i < code.length(); i++) {
            AppDriver.typeIntoCompose(secure, i, code.substring(i, i + 1));
        }
        assertTrue(AppDriver.click(secure, CONTINUE));
    }

    /**
     * Job 7: on an unsecured device the login opens "secure this device"; the SMS code sent to the
     * customer's line proves it, the menu offers to save the device as secure, and saving it shows
     * the success screen.
     */
    @Test
    public void unsecuredDeviceIsSecuredWithTheSmsCode() {
        BackendState.Customer c = customer("inseguro");
        Activity[] screen = new Activity[1];
        String[] sent = smsCodeAsked(c, screen);
        Activity secure = screen[0];
        enterSmsCode(secure, sent[1]);
        savedFromTheMenu(c, secure);
    }

    /** Job 7: a code that expired on the server opens "code expired", whose "send new code" sends one to the line. */
    @Test
    public void expiredSmsCodeIsSentAgain() {
        BackendState.Customer c = customer("inseguro5");
        Activity[] screen = new Activity[1];
        String[] sent = smsCodeAsked(c, screen);
        Activity secure = screen[0];
        StandIn.backend().state().consumeLiteCode(sent[0], sent[1]);
        enterSmsCode(secure, sent[1]);
        String again = StandIn.backend().state().cmsText("mobile_service_validation_send_new_code_text");
        String told = StandIn.backend().state().cmsText("mobile_service_validation_attempts_exhausted_message_text");
        assertTrue(AppDriver.screenText(secure), AreaSteps.waitForText(secure, again) && AppDriver.screenText(secure).contains(told)
                && AppDriver.click(secure, again));
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure,
                () -> StandIn.backend().state().hasLiteCode(sent[0]), AppDriver.TIMEOUT_MS));
    }

    /** From the validation's success screen: continues to the menu and saves the device as secure there. */
    private static void savedFromTheMenu(BackendState.Customer c, Activity secure) {
        String done = StandIn.backend().state().cmsText("mobile_service_validation_successful_text");
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(done), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(secure, CONTINUE));
        Activity menu = AppDriver.follow(secure, started(secure, AppDriver.MENU_ACTIVITY));
        assertFalse(c.securedDevice);
        String save = StandIn.backend().state().cmsText("mobile_secure_device_dialog_save_device_text");
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu, () -> AppDriver.click(menu, save), AppDriver.TIMEOUT_MS));
        Activity saved = AppDriver.follow(menu, started(menu, "com.raldelix.miclaro.ui.activities.SecuredDeviceSuccessActivity"));
        assertTrue(c.securedDevice);
        assertTrue(AppDriver.screenText(saved).contains(StandIn.backend().state().cmsText("mobile_secure_device_saved_succesfully_text")));
    }

    /**
     * Job 7 by the bill: the customer types the amount of the last bill of their home service; a
     * wrong amount first shows the stand-in's message and proves nothing.
     */
    @Test
    public void unsecuredDeviceIsSecuredWithTheBillAmount() {
        BackendState.Customer c = customer("inseguro3");
        c.subscriptions.get(0).lastBillAmount = 52.75;
        c.securedDevice = false;
        Activity login = AppDriver.launch();
        Activity secure = AppDriver.follow(login, logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.ui.activities.SecuredDeviceActivity"));
        assertTrue(AppDriver.screenText(secure), serviceKinds(secure) && AppDriver.click(secure, "Servicio residencial"));
        String disclaimer = StandIn.backend().state().cmsText("mobile_service_validation_invoice_disclaimer_text");
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(disclaimer), AppDriver.TIMEOUT_MS));
        AppDriver.typeIntoCompose(secure, "52.7");
        assertTrue(AppDriver.click(secure, CONTINUE));
        String wrong = "El monto no corresponde a la última factura de sus servicios";
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(wrong), AppDriver.TIMEOUT_MS));
        assertNull(stubs.backend.LoginRoutesView.proof(c.userId, "INVOICE"));
        AppDriver.typeIntoCompose(secure, "5");
        assertTrue(AppDriver.click(secure, CONTINUE));
        savedFromTheMenu(c, secure);
    }

    /** Job 7 by the SIM card: for a postpaid line the customer picks the SIM card and types the last digits of its number. */
    @Test
    public void unsecuredDeviceIsSecuredWithTheSimCard() {
        BackendState.Customer c = customer("inseguro4");
        c.securedDevice = false;
        Activity login = AppDriver.launch();
        Activity secure = AppDriver.follow(login, logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.ui.activities.SecuredDeviceActivity"));
        assertTrue(AppDriver.screenText(secure), serviceKinds(secure) && AppDriver.click(secure, "Servicio pospago"));
        String sim = StandIn.backend().state().cmsText("mobile_service_validation_sim_type_text");
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.click(secure, sim), AppDriver.TIMEOUT_MS));
        String disclaimer = StandIn.backend().state().cmsText("mobile_service_validation_wireless_disclaimer_text");
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(disclaimer), AppDriver.TIMEOUT_MS));
        enterSmsCode(secure, c.subscriptions.get(0).simCardNumber.substring(13));
        savedFromTheMenu(c, secure);
    }

    /** A SIM disclaimer (a CMS text) with a slash: the SIM card's digits still lead to the success screen. */
    @Test
    public void simCardWithASlashInTheDisclaimerReachesTheSuccessScreen() {
        BackendState state = StandIn.backend().state();
        String key = "mobile_service_validation_wireless_disclaimer_text";
        String before = state.cmsText(key);
        state.putCmsText(key, "Escriba los últimos dígitos de su tarjeta SIM/eSIM");
        try {
            BackendState.Customer c = customer("inseguro5");
            c.securedDevice = false;
            Activity login = AppDriver.launch();
            Activity secure = AppDriver.follow(login, logInUntil(login, c.login, c.password,
                    "com.raldelix.miclaro.ui.activities.SecuredDeviceActivity"));
            assertTrue(AppDriver.screenText(secure), serviceKinds(secure) && AppDriver.click(secure, "Servicio pospago"));
            String sim = state.cmsText("mobile_service_validation_sim_type_text");
            assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.click(secure, sim), AppDriver.TIMEOUT_MS));
            assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains("SIM/eSIM"), AppDriver.TIMEOUT_MS));
            enterSmsCode(secure, c.subscriptions.get(0).simCardNumber.substring(13));
            String done = state.cmsText("mobile_service_validation_successful_text");
            assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(done), AppDriver.TIMEOUT_MS));
        } finally {
            state.putCmsText(key, before);
        }
    }

    /** A wrong SMS code shows the app's message and leaves the device unsecured. */
    @Test
    public void wrongSmsCodeDoesNotSecureTheDevice() {
        BackendState.Customer c = customer("inseguro2");
        Activity[] screen = new Activity[1];
        String[] sent = smsCodeAsked(c, screen);
        Activity secure = screen[0];
        String wrong = sent[1].equals("000000") ? "111111" : "000000";
        enterSmsCode(secure, wrong);
        String message = secure.getString(R.string.several_attempts_remaining_message, 2);
        assertTrue(AppDriver.screenText(secure), AppDriver.waitUntil(secure, () -> AppDriver.screenText(secure).contains(message), AppDriver.TIMEOUT_MS));
        assertFalse(c.securedDevice);
    }

    /** Job 8: a user whose e-mail is unconfirmed is asked to confirm it and gets a new validation mail. */
    @Test
    public void unconfirmedEmailUserResendsTheValidationMail() {
        BackendState.Customer c = customer("sincorreo");
        c.emailConfirmed = false;
        Activity login = AppDriver.launch();
        Intent intent = logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.controller.AccountValidationRequiredActivity");
        Activity validation = AppDriver.follow(login, intent);
        android.widget.EditText email = validation.findViewById(R.id.email_address_view);
        // The screen shows the address on file (UserProfile's email) for the customer to confirm or change.
        assertEquals(c.email, email.getText().toString());
        AreaSteps.erase(email);
        AppDriver.type(email, "luis.nuevo@example.com");
        AppDriver.press(validation.findViewById(R.id.resend_email_button));
        String expected = "We sent the validation email to your address again.";
        boolean shown = AppDriver.waitUntil(validation, () -> AppDriver.screenText(validation).contains(expected),
                AppDriver.TIMEOUT_MS);
        assertTrue("No confirmation; screen:\n" + AppDriver.screenText(validation), shown);
        assertEquals("luis.nuevo@example.com", c.email);
        assertFalse(c.emailConfirmed);
        assertEquals(java.util.List.of("luis.nuevo@example.com"), stubs.backend.LoginRoutesView.validationMails(c.userId));
    }

    /** Job 9: a user whose e-mail is duplicated gives a new one (not one in use), confirms it with the mailed code and gets in. */
    @Test
    public void duplicatedEmailUserConfirmsANewEmail() {
        BackendState.Customer c = customer("duplicado");
        c.duplicatedEmail = true;
        Activity login = AppDriver.launch();
        Intent intent = logInUntil(login, c.login, c.password,
                "com.raldelix.miclaro.controller.DuplicatedEmailValidationActivity");
        Activity change = AppDriver.follow(login, intent);
        // An address another customer uses first: the app's in-use message, and no code mailed.
        android.widget.EditText address = change.findViewById(R.id.input_view);
        String taken = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).email;
        AppDriver.type(address, taken);
        AppDriver.press(change.findViewById(R.id.continue_button));
        assertTrue(AppDriver.screenText(change), AreaSteps.waitForText(change, StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMAIL_ALREADY_REGISTERED.getValue())));
        assertNull(stubs.backend.LoginRoutesView.emailCode(taken));
        AreaSteps.erase(address);
        AppDriver.type(address, "luis.unico@example.com");
        AppDriver.press(change.findViewById(R.id.continue_button));
        assertTrue("No code entry; screen:\n" + AppDriver.screenText(change), AppDriver.waitUntil(change,
                () -> change.findViewById(R.id.validation_key_view) != null, AppDriver.TIMEOUT_MS));
        String code = stubs.backend.LoginRoutesView.emailCode("luis.unico@example.com");
        assertNotNull(code);
        // The code screen's own button (the e-mail screen's may still be fading out under it).
        android.view.View codeScreen = shownFragmentView(change, "TokenValidationFragment");
        android.widget.EditText field = codeScreen.findViewById(R.id.validation_key_view);
        // A wrong code first: the app's message, and the e-mail stays duplicated.
        AppDriver.type(field, code.equals("000000") ? "111111" : "000000");
        AppDriver.press(codeScreen.findViewById(R.id.continue_button));
        String wrong = StandIn.backend().state().cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.VALIDATION_MOBILE_SIM_CARD_INVALID.getValue());
        assertTrue(AppDriver.screenText(change), AreaSteps.waitForText(change, wrong));
        assertTrue(c.duplicatedEmail);
        AreaSteps.erase(field);
        AppDriver.type(field, code);
        AppDriver.press(codeScreen.findViewById(R.id.continue_button));
        assertTrue("Not confirmed; screen:\n" + AppDriver.screenText(change),
                AppDriver.waitUntil(change, change::isFinishing, AppDriver.TIMEOUT_MS));
        assertEquals("luis.unico@example.com", c.email);
        assertFalse(c.duplicatedEmail);
        // RESULT_OK makes LoginActivity fetch the profile again (DUPLICATED_EMAIL_VALIDATION_ACTIVITY_RQ): the menu opens.
        AppDriver.returnResult(login, change);
        AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
    }

    /** Job 11: the login screen's link shows the maker's other apps in a sheet. */
    @Test
    public void loginScreenShowsTheOtherApps() {
        StandIn.backend().state().putCmsText("mobile.other.apps.title", "Nuestras aplicaciones");
        Activity login = AppDriver.launch();
        AppDriver.press(login.findViewById(R.id.other_apps_view));
        boolean shown = AppDriver.waitUntil(login,
                () -> AppDriver.screenText(login).contains("Nuestras aplicaciones"), AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(login);
        assertTrue("No sheet of other apps; screen:\n" + screen, shown);
        assertTrue(screen, screen.indexOf("== dialog") < screen.indexOf("Nuestras aplicaciones"));
    }

    /** Job 12: after the login, a customer with a campaign sees its promotion screen over the menu. */
    @Test
    public void customerWithACampaignSeesThePromotion() {
        BackendState.Customer c = customer("promocion");
        BackendState.Campaign k = new BackendState.Campaign();
        k.campaignIds.add(77L);
        k.msisdns.add(c.subscriptions.get(0).msisdn);
        k.startDate = java.time.LocalDate.now().minusDays(1).toString();
        k.targetDate = java.time.LocalDate.now().plusDays(30).toString();
        k.congratsMessage = "Su velocidad se duplicó";
        k.downlinkSpeed = 200;
        k.uplinkSpeed = 50;
        c.campaign = k;
        StandIn.backend().state().putCmsText("promotion_massive_single_service",
                "Tendrás {speed} en tu número {msisdn}, del {date}.");
        Activity login = AppDriver.launch();
        Activity menu = AppDriver.follow(login, logInUntil(login, c.login, c.password, AppDriver.MENU_ACTIVITY));
        Intent next = started(menu, "com.raldelix.miclaro.ui.activities.PromotionActivity");
        Activity promotion = AppDriver.follow(menu, next);
        String expected = "Tendrás 200 Mbps en tu número " + k.msisdns.get(0) + ", del " + k.startDate + " al " + k.targetDate + ".";
        assertTrue("No promotion; screen:\n" + AppDriver.screenText(promotion),
                AppDriver.waitUntil(promotion, () -> AppDriver.screenText(promotion).contains(expected), AppDriver.TIMEOUT_MS));
        assertFalse(promotion.isFinishing());
    }

    /** Job 13: closing the session from the profile tab drops the tokens and restarts at the login screen. */
    @Test
    public void logOutFromTheProfileReturnsToLogin() {
        Activity menu = AppDriver.loggedIn();
        assertNotNull(com.raldelix.miclaro.entities.users.Tokens.getAccessToken(menu));
        AppDriver.press(menu.findViewById(R.id.navigation_profile));
        AreaSteps.waitForProfile(menu);
        assertTrue(AppDriver.waitUntil(menu, () -> AppDriver.click(menu, "Close session"), AppDriver.TIMEOUT_MS));
        AppDriver.settle(menu);

        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("Nothing started after closing the session", next);
        assertEquals(AppDriver.LOGIN_ACTIVITY, next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(android.text.TextUtils.isEmpty(com.raldelix.miclaro.entities.users.Tokens.getAccessToken(menu)));
        Activity login = AppDriver.follow(menu, next);
        assertNotNull("The login form is not shown:\n" + AppDriver.screenText(login), login.findViewById(R.id.username_view));

        // Logged in again, the session then ends on the server: back on the home tab the app says
        // so and, accepted, drops the tokens and restarts at the login screen.
        AreaSteps.erase(login.findViewById(R.id.username_view));
        AppDriver.logIn(login, StandIn.DEMO_USER, StandIn.DEMO_PASSWORD);
        Activity again = AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, "(787) 555-0101"));
        StandIn.backend().state().revokeTokens(StandIn.backend().state().customerByLogin(StandIn.DEMO_USER));
        AppDriver.press(again.findViewById(R.id.navigation_payments));
        AppDriver.press(again.findViewById(R.id.navigation_home));
        String expired = again.getString(R.string.invalid_token_http_403);
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, expired) && AppDriver.click(again, again.getString(R.string.accept)));
        Intent restart = started(again, AppDriver.LOGIN_ACTIVITY);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(android.text.TextUtils.isEmpty(com.raldelix.miclaro.entities.users.Tokens.getAccessToken(again)));
    }

    /** Job 4: after fingerprint sign-in is turned on (job 76) and the user logs out, the fingerprint logs in. */
    @Test
    public void fingerprintLogsInAfterLogOut() throws Exception {
        Activity menu = ProfileJobsTest.fingerprintOn();
        AppDriver.click(menu, ProfileJobsTest.OK);
        assertTrue(AppDriver.click(menu, "Close session"));
        AppDriver.settle(menu);
        Activity login = AppDriver.follow(menu, started(menu, AppDriver.LOGIN_ACTIVITY));
        AppDriver.press(login.findViewById(R.id.biometrics_button));
        ProfileJobsTest.recogniseFinger(login);
        Activity home = AppDriver.follow(login, started(login, AppDriver.MENU_ACTIVITY));
        String token = com.raldelix.miclaro.entities.users.Tokens.getAccessToken(home);
        assertEquals(StandIn.DEMO_USER, StandIn.backend().state().customerForAccessToken(token).login);
        assertTrue("No services; screen:\n" + AppDriver.screenText(home),
                AppDriver.waitUntil(home, () -> AppDriver.screenText(home).contains("(787) 555-0101"), AppDriver.TIMEOUT_MS));
        // The prompt unlocked the key that FingerprintCipherManager made in the device's key store.
        java.security.KeyStore keys = java.security.KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        assertTrue(keys.containsAlias("mi_claro_fingerprint_auth_key"));
    }
}
