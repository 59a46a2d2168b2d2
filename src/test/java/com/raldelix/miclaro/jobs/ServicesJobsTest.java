package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.BackendState;
import stubs.backend.ServicesRoutes;

/**
 * The jobs of the home tab and the services (jobs.md §2 C, jobs 18-26), each from the program's
 * start: the demo user logs in, and goes from the home tab to the job as a user does.
 */
@RunWith(StartPathRunner.class)
public class ServicesJobsTest {

    private static final String MOBILE = "(787) 555-0101";
    private static final String HOME_LINE = "(787) 555-0103";

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /**
     * Job 18: the home tab shows the registered services (plan over number), the total due of the
     * own services and, on the notifications button, the count of unread notifications.
     */
    @Test
    public void homeDashboardShowsServicesAndTotalDue() {
        Activity menu = AppDriver.loggedIn();
        String total = String.format(Locale.US, "$%.2f", totalDue());
        java.util.List<String> numbers = registeredNumbers();
        long unread = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).notifications.stream()
                .filter(n -> !n.read).count();
        boolean shown = AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(total)
                && showsAll(AppDriver.screenText(menu), numbers), AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(menu);
        assertTrue("The home tab does not show the total due " + total + " and the services " + numbers
                + "; screen:\n" + screen, shown);
        assertTrue(screen, unread > 0 && AppDriver.waitUntil(menu,
                () -> AppDriver.screenText(menu).contains("\u2709 " + unread), AppDriver.TIMEOUT_MS));
        assertTrue(screen, screen.contains("Plan Ilimitado\n" + MOBILE + "\n"));
    }

    /**
     * Job 19: the registered services list; the user selects a service in delete mode, deletes it
     * and confirms; the stand-in no longer holds it as registered and the list drops it.
     */
    @Test
    public void registeredServicesRemoveAService() {
        Activity menu = registeredServices();
        assertTrue("The service is not listed:\n" + AppDriver.screenText(menu), AreaSteps.waitForText(menu, HOME_LINE));
        AppDriver.press(menu, R.id.action_delete_subscriptions);
        AppDriver.settle(menu);
        // Delete mode disables the list's pull-to-refresh container; that only stops its pull
        // gesture (it no longer intercepts touches), so a tap on the row still selects it.
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, HOME_LINE));
        View delete = menu.findViewById(R.id.delete_services_button);
        assertTrue("The delete button is not enabled after a selection", delete.isEnabled());
        AppDriver.press(delete);
        AppDriver.settle(menu);
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, menu.getString(R.string.accept)));
        String id = serviceId(HOME_LINE);
        boolean removed = AppDriver.waitUntil(menu, () -> !registered(id)
                && !AppDriver.screenText(menu).contains(HOME_LINE), AppDriver.TIMEOUT_MS);
        assertTrue("The service was not removed:\n" + AppDriver.screenText(menu), removed);
    }

    /**
     * Job 20: a customer of their own adds two of their services that are not registered yet: a
     * line, with a code sent by SMS, and a home line, with the amount of its last bill (a wrong
     * amount first shows the app's message); the stand-in then holds both as registered.
     */
    @Test
    public void addAServiceWithTheSmsCode() {
        BackendState.Customer c = StandIn.backend().state().addCustomer("luz", "Clave1234", "luz@example.com", "Luz",
                "Luz Marín", "00334455667");
        StandIn.backend().state().addSubscription(c, "7875560201", "POSTPAID", "Plan");
        BackendState.Subscription line = StandIn.backend().state().addSubscription(c, "7875560202", "POSTPAID", "Plan");
        BackendState.Subscription home = StandIn.backend().state().addSubscription(c, "7875560203", "ADSL", "Internet");
        line.registered = false;
        home.registered = false;
        home.categoryType = "WIRED";
        home.lastBillAmount = 41.25;
        Activity menu = registeredServices(AppDriver.loggedIn(c.login, c.password), "(787) 556-0201");
        addLine(menu, line, "(787) 556-0202");

        // The home line, by the amount of its last bill: a wrong amount, then the right one in its place.
        addWired(addService(menu, "(787) 556-0203"), home);
    }

    /**
     * Job 20 from the home: a customer with no registered line adds one by the home's
     * "Añada su primer servicio", by the code sent by SMS; another customer a home line, by the
     * amount of its last bill (a wrong code or amount first shows the app's message). The same home
     * then shows the line's card and "1 productos registrados", and "Administrar" the registered services.
     */
    @Test
    public void firstServiceIsAddedFromTheHome() {
        BackendState state = StandIn.backend().state();
        BackendState.Subscription line = state.addSubscription(state.addCustomer("primero", "Clave1234", "primero@example.com",
                "Eva", "Eva Ruiz", "00334455801"), "7875560301", "POSTPAID", "Plan");
        BackendState.Subscription home = state.addSubscription(state.addCustomer("primero2", "Clave1234", "primero2@example.com",
                "Noa", "Noa Díaz", "00334455802"), "7875560302", "ADSL", "Internet");
        line.registered = false;
        home.registered = false;
        home.categoryType = "WIRED";
        home.lastBillAmount = 41.25;
        Activity login = AppDriver.launch();
        for (String[] added : new String[][]{{"primero", "(787) 556-0301"}, {"primero2", "(787) 556-0302"}}) {
            AreaSteps.erase(login.findViewById(R.id.username_view));
            AppDriver.logIn(login, added[0], "Clave1234");
            Activity menu = AreaSteps.follow(login, AppDriver.MENU_ACTIVITY);
            addFirstService(menu, added[0].equals("primero") ? line : home, added[1]);
            assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, added[1]) && AreaSteps.waitForText(menu, "1 productos registrados"));
            registeredServices(menu, added[1]);
            // The session closed from the profile tab: the login screen, for the next customer.
            AppDriver.press(menu.findViewById(R.id.navigation_profile));
            assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu, () -> AppDriver.click(menu, "Close session"), AppDriver.TIMEOUT_MS));
            login = AreaSteps.follow(menu, AppDriver.LOGIN_ACTIVITY);
        }
    }

    /**
     * Job 21: a service card on the home tab opens its dashboard with the plan from the balance, the
     * minutes and SMS used and left; back on the home tab, the prepaid line's card shows its data
     * package with the size the stand-in keeps.
     */
    @Test
    public void serviceCardOpensDashboardWithPlanAndStatus() {
        Activity menu = AppDriver.loggedIn();
        Activity dashboard = openDashboard(menu, MOBILE);
        String description = "Plan Ilimitado: 1000 minutos y 500 SMS";
        boolean shown = AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains(description),
                AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(dashboard);
        assertTrue("The dashboard does not show the plan of the balance; screen:\n" + screen, shown);
        assertTrue(screen, screen.contains("ACTIVE") && screen.contains(MOBILE));

        // The minutes of the plan: what the stand-in counts as used, and what is left.
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.service_summary_list);
        scrollTo(dashboard, list, 6); // the minutes, below the header and the plan's balance, bills and cut
        String minutes = AppDriver.screenText(dashboard);
        assertTrue("The minutes used and left are not shown:\n" + minutes,
                minutes.contains("consumed\n250\n") && minutes.contains("available\n750\n"));
        scrollTo(dashboard, list, 8); // the SMS, below the minutes and the data
        String sms = AppDriver.screenText(dashboard);
        assertTrue("The SMS used and left are not shown:\n" + sms, sms.contains("consumed\n40\n") && sms.contains("available\n460\n"));

        AppDriver.press(dashboard, R.id.back);
        Activity prepaid = openDashboard(menu, "(787) 555-0102");
        AppDriver.waitUntil(prepaid, () -> AppDriver.screenText(prepaid).contains("ACTIVE"), AppDriver.TIMEOUT_MS);
        assertTrue("The 5 GB package is not shown with its size:\n" + AppDriver.screenText(prepaid), AppDriver.waitUntil(prepaid,
                () -> OptionalServicesJobsTest.cellOnDashboard(prepaid, "5 GB por 30 días", "5GB") != null, AppDriver.TIMEOUT_MS));
    }

    /**
     * Job 25: the dashboard's plan details show the plan's agreement; the user requests a change of
     * plan, confirms, and the stand-in holds a pending request.
     */
    @Test
    public void planDetailsAndChangeOfPlanRequest() {
        Activity dashboard = openDashboard(MOBILE);
        String planDetails = dashboard.getString(R.string.see_plan_details);
        AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains(planDetails), AppDriver.TIMEOUT_MS);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.click(dashboard, planDetails));
        Activity details = followNext(dashboard, "com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity");
        String request = cms("mobile.request.plan.change.request.text");
        boolean shown = AppDriver.waitUntil(details, () -> AppDriver.screenText(details).contains("Minutos")
                && AppDriver.screenText(details).contains(request), AppDriver.TIMEOUT_MS);
        assertTrue("The plan details do not show the agreement:\n" + AppDriver.screenText(details), shown);

        assertTrue(AppDriver.click(details, request));
        String confirm = cms("mobile.plan.change.confirmation.continue.btn.text");
        AppDriver.waitUntil(details, () -> AppDriver.screenText(details).contains(confirm), AppDriver.TIMEOUT_MS);
        assertTrue("No confirmation:\n" + AppDriver.screenText(details), AppDriver.click(details, confirm));
        String finish = cms("mobile.plan.change.finish.btn.text");
        boolean done = AppDriver.waitUntil(details, () -> AppDriver.screenText(details).contains(finish), AppDriver.TIMEOUT_MS);
        assertTrue("The change of plan did not succeed:\n" + AppDriver.screenText(details), done);
        // The success screen shows no placeholder header, nor a close button that nothing handles.
        assertTrue(AppDriver.screenText(details), !AppDriver.screenText(details).contains("Header text")
                && !details.findViewById(R.id.close_button).isShown());
        assertNotNull("The stand-in holds no plan change request", ServicesRoutes.planChangeRequest(serviceId(MOBILE)));
    }

    /**
     * Job 23: the user taps the service's name on its dashboard and sets a nickname; the dashboard
     * shows it over the number and the stand-in logs the personalization (101: nickname).
     */
    @Test
    public void setServiceNickname() {
        Activity dashboard = openDashboard(MOBILE);
        AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.click(dashboard, MOBILE));
        android.app.Dialog dialog = AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1);
        AppDriver.type((android.widget.EditText) dialog.findViewById(R.id.text), "Celular de Ana");
        assertTrue(AppDriver.click(dashboard, dashboard.getString(R.string.accept)));
        String id = serviceId(MOBILE);
        boolean done = AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains("Celular de Ana")
                && ServicesRoutes.personalizations(id).contains(101), AppDriver.TIMEOUT_MS);
        assertTrue("The nickname was not set (logged: " + ServicesRoutes.personalizations(id) + "):\n"
                + AppDriver.screenText(dashboard), done);
        assertTrue(AppDriver.screenText(dashboard), AppDriver.screenText(dashboard).contains(MOBILE));
    }

    /**
     * Job 24: the bills of a service are listed; the user picks one and the app saves its PDF and
     * opens it in a PDF viewer.
     */
    @Test
    public void billListAndPdfDownload() throws Exception {
        Activity dashboard = openDashboard(MOBILE);
        AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS);
        // The bill row of the dashboard's account section: its "download" button.
        OptionalServicesJobsTest.tapOnDashboard(dashboard, dashboard.getString(R.string.download_uppercase),
                dashboard.getString(R.string.download_uppercase));
        Activity bills = followNext(dashboard, "com.raldelix.miclaro.controller.DownloadBill");
        String billDate = java.time.LocalDate.parse(subscription(MOBILE).billDate).minusMonths(1).toString();
        boolean listed = AppDriver.waitUntil(bills, () -> AppDriver.screenText(bills).contains(billDate), AppDriver.TIMEOUT_MS);
        assertTrue("The bills are not listed:\n" + AppDriver.screenText(bills), listed);

        assertTrue(AppDriver.click(bills, billDate));
        Intent[] started = new Intent[1];
        boolean opened = AppDriver.waitUntil(bills, () -> (started[0] = started(bills, i -> Intent.ACTION_VIEW.equals(i.getAction()))) != null,
                AppDriver.TIMEOUT_MS);
        assertTrue("No PDF viewer was opened:\n" + AppDriver.screenText(bills), opened);
        Intent view = started[0];
        assertEquals("application/pdf", view.getType());
        // The viewer gets a FileProvider URI of the saved file; the test reads the file it names.
        String name = view.getData().getLastPathSegment();
        java.io.File saved;
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(bills.getFilesDir().getParentFile().toPath())) {
            saved = files.filter(f -> f.getFileName().toString().equals(name)).findFirst().map(java.nio.file.Path::toFile).orElse(null);
        }
        assertNotNull("The bill was not saved: " + name, saved);
        String pdf = new String(java.nio.file.Files.readAllBytes(saved.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(AppDriver.digits(MOBILE)));
    }

    /**
     * Job 26: the dashboard's leasing row opens the list of the leased equipment, with what is left
     * to pay of each; an item's details tell how many of its payments are made.
     */
    @Test
    public void leasedEquipmentFromTheDashboard() {
        Activity dashboard = openDashboard(MOBILE);
        AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS);
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.service_summary_list);
        // The billing cycle's cut, among the plan's rows: the days that remain to it.
        scrollTo(dashboard, list, 4);
        assertTrue(AppDriver.screenText(dashboard), AreaSteps.waitForText(dashboard, "\nremaining\n"));
        scrollTo(dashboard, list, list.getAdapter().getItemCount() - 1);
        assertTrue("No leasing row:\n" + AppDriver.screenText(dashboard), AppDriver.click(dashboard, "QUERY"));
        AppDriver.settle(dashboard);
        Intent next = started(dashboard, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals("com.raldelix.miclaro.controller.LeasingsVisualization"));
        assertNotNull("The leasing row did not open the leased equipment", next);
        Activity leasings = AppDriver.follow(dashboard, next);
        AppDriver.waitUntil(leasings, () -> AppDriver.screenText(leasings).contains("Reloj Galaxy Watch"), AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(leasings);
        assertTrue(screen, screen.contains("Teléfono Galaxy A55") && screen.contains("Reloj Galaxy Watch"));
        assertTrue(AppDriver.click(leasings, "Reloj Galaxy Watch"));
        Activity details = followNext(leasings, "com.raldelix.miclaro.controller.LeasingDetails");
        assertTrue("The payments made are not told:\n" + AppDriver.screenText(details),
                AreaSteps.waitForText(details, "4 of 12 payments made"));
    }

    /**
     * Job 22: the minutes row of the dashboard opens the detail of the outgoing calls, with the
     * minutes of the plan used and left; the SMS row opens the detail of the SMS of the plan.
     */
    @Test
    public void outgoingCallsConsumptionDetails() {
        Activity dashboard = openDashboard(MOBILE);
        AppDriver.waitUntil(dashboard, () -> AppDriver.screenText(dashboard).contains("ACTIVE"), AppDriver.TIMEOUT_MS);
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.service_summary_list);
        scrollTo(dashboard, list, 6); // the minutes, below the header and the plan's balance, bills and cut
        assertTrue(AppDriver.screenText(dashboard), AppDriver.click(dashboard, "View more"));
        Activity calls = followNext(dashboard, "com.raldelix.miclaro.controller.ViewAllOutgoingCallsConsumptions");
        boolean shown = AppDriver.waitUntil(calls, () -> AppDriver.screenText(calls).contains("CONTRACTED"), AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(calls);
        assertTrue("The contracted minutes are not detailed:\n" + screen, shown
                && screen.contains("consumed\n250\n") && screen.contains("available\n750\n") && screen.contains("1,000"));

        OptionalServicesJobsTest.tapOnDashboard(dashboard, dashboard.getString(R.string.sms_uppercase), "View more");
        Activity sms = followNext(dashboard, "com.raldelix.miclaro.controller.ViewAllSmsConsumptions");
        boolean detailed = AppDriver.waitUntil(sms, () -> AppDriver.screenText(sms).contains("CONTRACTED"), AppDriver.TIMEOUT_MS);
        String texts = AppDriver.screenText(sms);
        assertTrue("The contracted SMS are not detailed:\n" + texts, detailed
                && texts.contains("consumed\n40\n") && texts.contains("available\n460\n"));
    }

    // ---------------------------------------------------------------- helpers

    /** From the start to the registered services list, through the home's "manage services" entry. */
    private static Activity registeredServices() {
        return registeredServices(AppDriver.loggedIn(), MOBILE);
    }

    /** From the home tab, whose services include number, to the registered services list. */
    static Activity registeredServices(Activity menu, String number) {
        String manage = cms("cms_mobile_home_services_management");
        // The manage entry opens the list once the home has loaded the services.
        AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(number), AppDriver.TIMEOUT_MS);
        assertTrue("No \"" + manage + "\" on the home:\n" + AppDriver.screenText(menu),
                AreaSteps.waitForText(menu, manage) && AppDriver.click(menu, manage));
        assertTrue("The registered services are not shown:\n" + AppDriver.screenText(menu),
                AreaSteps.waitForText(menu, menu.getString(R.string.my_services)));
        return menu;
    }

    /** From the start to the dashboard of the service shown as number, through its home card. */
    private static Activity openDashboard(String number) {
        return openDashboard(AppDriver.loggedIn(), number);
    }

    /** From the home tab to the dashboard of the service shown as number, through its card. */
    private static Activity openDashboard(Activity menu, String number) {
        AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains(number), AppDriver.TIMEOUT_MS);
        assertTrue("No service card " + number + ":\n" + AppDriver.screenText(menu), AppDriver.click(menu, number));
        AppDriver.settle(menu);
        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("The service card opened nothing:\n" + AppDriver.screenText(menu), next);
        assertEquals("com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity", next.getComponent().getClassName());
        return AppDriver.follow(menu, next);
    }

    /**
     * From the registered services list, "add" and the line shown as number, registered with the
     * code sent to it by SMS; its screens (unregistered services, validation, registration), closed.
     */
    static Activity[] addLine(Activity menu, BackendState.Subscription line, String number) {
        return registerLine(addService(menu, number), line, number, false);
    }

    /**
     * From a home with no registered service, its "Añada su primer servicio" and the service s shown
     * as number, registered by the code sent by SMS or, a home line, by its last bill's amount (a
     * wrong one first shows the app's message); its screens closed, back on the home.
     */
    static void addFirstService(Activity menu, BackendState.Subscription s, String number) {
        String first = cms("cms_mobile_home_empty_service_text");
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, first) && AppDriver.click(menu, first));
        Activity unregistered = chooseUnregistered(menu, number);
        Activity[] screens = "WIRED".equals(s.categoryType) ? new Activity[]{unregistered, addWired(unregistered, s)}
                : registerLine(unregistered, s, number, true);
        for (int i = screens.length - 1; i > 0; i--) {
            PaymentJobsTest.returnTo(screens[i - 1], screens[i]);
        }
        PaymentJobsTest.returnTo(menu, unregistered);
    }

    /**
     * The line shown as number, chosen in the unregistered services, registered with the code sent
     * to it by SMS (after a wrong one, when wrongFirst, and its message); its screens, closed.
     */
    private static Activity[] registerLine(Activity unregistered, BackendState.Subscription line, String number, boolean wrongFirst) {
        Activity validation = followNext(unregistered, "com.raldelix.miclaro.controller.WirelessServiceRegistrationValidationActivity");
        AppDriver.press(validation.findViewById(R.id.continue_button));
        Activity registration = followNext(validation, "com.raldelix.miclaro.controller.WirelessServiceRegistrationActivity");

        String[] code = new String[1];
        boolean sent = AppDriver.waitUntil(registration,
                () -> (code[0] = stubs.backend.LoginRoutesView.lastSmsCode(AppDriver.digits(number))) != null, AppDriver.TIMEOUT_MS);
        assertTrue("No code was sent to " + number + ":\n" + AppDriver.screenText(registration), sent);
        android.widget.EditText key = registration.findViewById(R.id.validation_key_view);
        if (wrongFirst) {
            AppDriver.type(key, code[0].equals("000000") ? "111111" : "000000");
            AppDriver.press(registration.findViewById(R.id.continue_button));
            assertTrue("No message for a wrong code:\n" + AppDriver.screenText(registration),
                    AreaSteps.waitForText(registration, "El código de validación no es correcto"));
            AreaSteps.erase(key);
        }
        AppDriver.type(key, code[0]);
        AppDriver.press(registration.findViewById(R.id.continue_button));
        boolean added = AppDriver.waitUntil(registration, () -> registered(line), AppDriver.TIMEOUT_MS);
        assertTrue("The service was not registered:\n" + AppDriver.screenText(registration), added);
        // The stand-in holds it before its answer reaches the screen.
        String close = registration.getString(R.string.close_capitalized);
        assertTrue(AppDriver.screenText(registration), AreaSteps.waitForText(registration, close) && AppDriver.click(registration, close));
        return new Activity[]{unregistered, validation, registration};
    }

    /**
     * The home line home, chosen in the unregistered services, registered with the amount of its
     * last bill, after a wrong amount and its message; the registration screen, its success accepted.
     */
    private static Activity addWired(Activity unregistered, BackendState.Subscription home) {
        Activity wired = followNext(unregistered, "com.raldelix.miclaro.controller.WiredServiceRegistrationActivity");
        String invalid = cms("mobile.register.mobile.validation.invalid.amount");
        assertTrue(AppDriver.screenText(wired), !AppDriver.screenText(wired).contains(invalid));
        android.widget.EditText amount = wired.findViewById(R.id.input_view);
        AppDriver.type(amount, String.format(Locale.US, "%.2f", home.lastBillAmount + 1));
        AppDriver.press(wired.findViewById(R.id.continue_button));
        assertTrue("No message for a wrong amount:\n" + AppDriver.screenText(wired),
                AppDriver.waitUntil(wired, () -> AppDriver.screenText(wired).contains(invalid), AppDriver.TIMEOUT_MS));
        assertTrue(!registered(home));
        AreaSteps.erase(amount);
        AppDriver.type(amount, String.format(Locale.US, "%.2f", home.lastBillAmount));
        AppDriver.press(wired.findViewById(R.id.continue_button));
        String done = wired.getString(R.string.service_validated_successfully);
        assertTrue("The home line was not registered:\n" + AppDriver.screenText(wired), AppDriver.waitUntil(wired,
                () -> registered(home) && AppDriver.screenText(wired).contains(done), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(wired, wired.getString(R.string.accept)));
        return wired;
    }

    /** From the registered services list, "add" and the unregistered service shown as number; the list of them. */
    private static Activity addService(Activity menu, String number) {
        AppDriver.press(menu, R.id.action_add_subscription);
        return chooseUnregistered(menu, number);
    }

    /** The unregistered services that menu started, and in them the service shown as number; the list of them. */
    private static Activity chooseUnregistered(Activity menu, String number) {
        Activity unregistered = followNext(menu, "com.raldelix.miclaro.controller.UnRegisteredServicesActivity");
        AppDriver.waitUntil(unregistered, () -> AppDriver.screenText(unregistered).contains(number), AppDriver.TIMEOUT_MS);
        assertTrue("The unregistered service is not offered:\n" + AppDriver.screenText(unregistered),
                clickListItem(unregistered.getWindow().getDecorView(), number));
        return unregistered;
    }

    private static boolean registered(BackendState.Subscription s) {
        synchronized (StandIn.backend().state()) {
            return s.registered;
        }
    }

    /** Follows the next activity that from started, which must be of the class named. */
    private static Activity followNext(Activity from, String className) {
        Intent[] next = new Intent[1];
        boolean started = AppDriver.waitUntil(from, () -> (next[0] = started(from, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(className))) != null, AppDriver.TIMEOUT_MS);
        assertTrue(className + " was not started:\n" + AppDriver.screenText(from), started);
        Activity activity = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(className), next[0]).setup().get();
        AppDriver.settle(activity);
        return activity;
    }

    /** Taps the row of a list (ListView, ...) that shows text, as a person does; false if none does. */
    private static boolean clickListItem(View v, String text) {
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                StringBuilder texts = new StringBuilder();
                collectTexts(row, texts);
                if (texts.toString().contains("\n" + text + "\n")) {
                    return AppDriver.pressRow(list, row);
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickListItem(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (out.length() == 0) {
            out.append('\n');
        }
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The user scrolls the list to position; the list lays out its rows (the window is small). */
    private static void scrollTo(Activity activity, androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.waitUntil(activity, () -> false, 300);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Takes the activities started so far (the app's, in order) up to one that matches; null if none. */
    private static Intent started(Activity activity, java.util.function.Predicate<Intent> wanted) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            if (wanted.test(next)) {
                return next;
            }
        }
        return null;
    }

    /** The text the stand-in's CMS holds for code. */
    private static String cms(String code) {
        return StandIn.backend().state().cmsText(code);
    }

    /** The stand-in's id of the demo customer's service shown as number. */
    private static String serviceId(String number) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.msisdn.equals(AppDriver.digits(number))) {
                    return s.subscriptionId;
                }
            }
        }
        throw new AssertionError("No service " + number);
    }

    /** The numbers of the demo customer's registered services, as the screen shows them. */
    private static java.util.List<String> registeredNumbers() {
        java.util.List<String> numbers = new java.util.ArrayList<>();
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.registered) {
                    numbers.add(s.msisdn);
                }
            }
        }
        return numbers;
    }

    private static boolean showsAll(String screen, java.util.List<String> numbers) {
        StringBuilder lines = new StringBuilder();
        for (String line : screen.split("\n")) {
            lines.append(AppDriver.digits(line)).append(' ');
        }
        for (String n : numbers) {
            if (!lines.toString().contains(n)) {
                return false;
            }
        }
        return !numbers.isEmpty();
    }

    private static BackendState.Subscription subscription(String number) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.msisdn.equals(AppDriver.digits(number))) {
                    return s;
                }
            }
        }
        throw new AssertionError("No service " + number);
    }

    private static boolean registered(String subscriptionId) {
        BackendState state = StandIn.backend().state();
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (s.subscriptionId.equals(subscriptionId)) {
                    return s.registered;
                }
            }
        }
        return false;
    }

    /** The stand-in's total due of the demo customer's own services. */
    private static double totalDue() {
        BackendState state = StandIn.backend().state();
        double total = 0;
        synchronized (state) {
            for (BackendState.Subscription s : state.customerByLogin(StandIn.DEMO_USER).subscriptions) {
                if (!s.suspended) {
                    total += s.amountDue;
                }
            }
        }
        return total;
    }
}
