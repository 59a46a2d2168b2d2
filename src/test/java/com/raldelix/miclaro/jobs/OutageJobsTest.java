package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.raldelix.miclaro.R;
import stubs.backend.BackendState;
import stubs.backend.OutageRoutes;

/** Area I, outages, from the program's start. A tall screen, so that the whole service list shows. */
@RunWith(StartPathRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OutageJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /**
     * Job 56, its entry: the Outages tab lists the services an outage can be reported on (from
     * customers/{id}/subscriptions/outages-applicables) and a tap on one starts the guided
     * diagnosis (OutageAutoDiagnoseActivity) for that service.
     */
    @Test
    public void outagesTabListsServicesAndATapStartsTheDiagnosis() {
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Averías"));
        boolean listed = AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains("(787) 555-0101")
                && AppDriver.screenText(menu).contains("(787) 555-0102"), AppDriver.TIMEOUT_MS);
        assertTrue("The outage services are not listed; screen:\n" + AppDriver.screenText(menu), listed);

        while (shadowOf(menu).getNextStartedActivity() != null) {
            // the activities started before the tap (the start's own) are not this job's
        }
        assertTrue(AppDriver.click(menu, "(787) 555-0101"));
        AppDriver.settle(menu);
        Intent next = AppDriver.nextStarted(menu);
        assertNotNull("A tap on the service started nothing", next);
        assertEquals("com.raldelix.miclaro.controller.outagereports.OutageAutoDiagnoseActivity",
                next.getComponent().getClassName());
        Subscriptions service = (Subscriptions) next.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
        assertEquals("7875550101", AppDriver.digits(service.getServiceNumber()));
    }

    /** Reports of the customer with this login (read under OutageRoutes.lock()). */
    static java.util.List<OutageRoutes.Report> reports(String login) {
        BackendState state = StandIn.backend().state();
        return OutageRoutes.reports(state, state.customerByLogin(login).userId);
    }

    /**
     * Job 57, a third party's number: the Outages tab's "report another service", the number typed,
     * the fault picked, a contact number, the confirmation; the stand-in then holds the open report.
     */
    @Test
    public void outageIsReportedForAThirdPartyNumber() {
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Averías"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0101"));
        Activity number = anotherService(menu);
        AppDriver.type(number, R.id.third_party_service_number_view, "7875550900");
        AppDriver.press(number, R.id.continue_button);
        Activity fault = AreaSteps.follow(number, "com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity");
        assertTrue(AppDriver.screenText(fault), AreaSteps.waitForText(fault, "No hay tono"));
        fileReport(fault, "No hay tono", "7875550900");
    }

    /**
     * Job 57: a customer of its own reports a third party's line; once that report is
     * resolved, "report another service" offers the line under the third-party header, and a tap on
     * it files a new report for it.
     */
    @Test
    public void thirdPartyLineReportedBeforeIsOfferedAgain() {
        BackendState state = StandIn.backend().state();
        state.addSubscription(state.addCustomer("averia35", StandIn.DEMO_PASSWORD, "averia35@example.com", "Eva", "Eva Soto", "00787555035"),
                "7875550350", "POSTPAID", "Plan");
        Activity menu = AppDriver.loggedIn("averia35", StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.click(menu, "Averías"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0350"));
        Activity number = anotherService(menu);
        AppDriver.type(number, R.id.third_party_service_number_view, "7875550901");
        AppDriver.press(number, R.id.continue_button);
        Activity fault = AreaSteps.follow(number, "com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity");
        assertTrue(AppDriver.screenText(fault), AreaSteps.waitForText(fault, "No hay tono"));
        AppDriver.press(fileReport(fault, "No hay tono", "7875550901", "averia35"), R.id.continue_button);
        AreaSteps.closeFinished();
        OutageRoutes.Report first;
        synchronized (OutageRoutes.lock()) {
            first = reports("averia35").get(reports("averia35").size() - 1);
            first.closed = true; // later the operator resolves it, and the app's list of these lines expires from its cache
        }
        new com.raldelix.miclaro.cachehandling.CacheExpiryTask(com.raldelix.miclaro.cachehandling.CacheKeys.KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS, new java.util.Timer()).run();

        Activity again = anotherService(menu);
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, again.getString(R.string.third_party_services)));
        Activity next = AreaSteps.open(again, "(787) 555-0901", "com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity");
        assertTrue(AppDriver.screenText(next), AreaSteps.waitForText(next, "No hay tono"));
        fileReport(next, "No hay tono", "7875550901", "averia35");
        synchronized (OutageRoutes.lock()) {
            assertTrue(reports("averia35").get(reports("averia35").size() - 1) != first);
        }
    }

    /** From the Outages tab's list: "report another service", its number screen. */
    static Activity anotherService(Activity menu) {
        InquiryJobsTest.scrollTo(menu, R.id.outage_services_list, menu.getString(R.string.report_another_service));
        return AreaSteps.open(menu, menu.getString(R.string.report_another_service),
                "com.raldelix.miclaro.controller.RequestServiceNumberActivity");
    }

    static Activity fileReport(Activity fault, String description, String msisdn) {
        return fileReport(fault, description, msisdn, StandIn.DEMO_USER);
    }

    /**
     * Picks the fault, types a contact number and confirms; the stand-in's newest report of the
     * customer with this login is the line's, shown by its case number on the success screen, which
     * is returned.
     */
    static Activity fileReport(Activity fault, String description, String msisdn, String login) {
        Activity contact = AreaSteps.open(fault, description, "com.raldelix.miclaro.controller.outagereports.OutageReportFinalSectionActivity");
        assertTrue(AppDriver.screenText(contact), AppDriver.typeInto(contact, "7875550101"));
        AppDriver.press(contact, R.id.continue_button);
        AppDriver.settle(contact);
        AppDriver.press(contact, R.id.continue_button);
        Activity done = AreaSteps.follow(contact, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
        synchronized (OutageRoutes.lock()) {
            OutageRoutes.Report report = reports(login).get(reports(login).size() - 1);
            assertEquals(msisdn, report.msisdn);
            assertEquals(description, report.description);
            assertTrue(AppDriver.screenText(done), AppDriver.screenText(done).contains(String.valueOf(report.caseNumber)));
        }
        return done;
    }

    /**
     * Job 56: the home internet line's guided diagnosis: its history's new report, the modem check,
     * the automatic diagnosis (created, its status, its end) that the stand-in's modem decides: a
     * misconfigured modem is fixed, and the next step asks which service to check. Job 57, an own
     * line: the internet still fails ("No" to "was it fixed?"), so the line's fault is reported.
     * Job 58: the screens of the report close, and the Outages tab's history of the line lists that
     * report; a tap opens its details (the stand-in logs the opening).
     */
    @Test
    public void diagnosisFixesTheModemOfTheInternetLine() {
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Averías"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(787) 555-0101"));
        InquiryJobsTest.scrollTo(menu, R.id.outage_services_list, "(787) 555-0103");
        Activity diagnosis = AreaSteps.open(menu, "(787) 555-0103", "com.raldelix.miclaro.controller.outagereports.OutageAutoDiagnoseActivity");
        assertTrue(AppDriver.screenText(diagnosis), AreaSteps.waitForText(diagnosis, "Sin señal"));
        assertTrue(AppDriver.click(diagnosis, "Texto cms outage new report header"));
        assertTrue(AppDriver.screenText(diagnosis), AreaSteps.waitForText(diagnosis, "Texto cms outage check modem is online"));
        AppDriver.press(diagnosis, R.id.continue_botton);
        assertTrue(AppDriver.screenText(diagnosis), AreaSteps.waitForText(diagnosis, diagnosis.getString(R.string.internet)));
        // The app ends the diagnosis while it shows the next step: its call may still be on the way.
        AppDriver.waitUntil(diagnosis, () -> {
            synchronized (OutageRoutes.lock()) {
                return "true".equals(OutageRoutes.DIAGNOSES.values().iterator().next()[2]);
            }
        }, AppDriver.TIMEOUT_MS);
        synchronized (OutageRoutes.lock()) {
            String[] task = OutageRoutes.DIAGNOSES.values().iterator().next();
            assertEquals(java.util.List.of("7875550103", "FIX_COMPLETED_SUCCESSFULLY", "true"), java.util.List.of(task));
        }
        assertTrue(AppDriver.click(diagnosis, diagnosis.getString(R.string.internet)));
        assertTrue(AppDriver.screenText(diagnosis), AreaSteps.waitForText(diagnosis, "Texto cms outage fixed question"));
        Activity fault = AreaSteps.open(diagnosis, "No", "com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity");
        assertTrue(AppDriver.screenText(fault), AreaSteps.waitForText(fault, "No navega"));
        Activity done = fileReport(fault, "No navega", "7875550103");
        AppDriver.press(done, R.id.continue_button);
        AreaSteps.closeFinished();
        assertTrue(diagnosis.isDestroyed());

        Activity history = AreaSteps.open(menu, "(787) 555-0103", "com.raldelix.miclaro.controller.outagereports.OutageAutoDiagnoseActivity");
        assertTrue(AppDriver.screenText(history), AreaSteps.waitForText(history, "No navega"));
        OutageRoutes.Report report;
        synchronized (OutageRoutes.lock()) {
            report = reports(StandIn.DEMO_USER).get(reports(StandIn.DEMO_USER).size() - 1);
        }
        Activity details = AreaSteps.open(history, "No navega", "com.raldelix.miclaro.controller.outagereports.OutageReportDetailsActivity");
        assertTrue(AppDriver.screenText(details), AreaSteps.waitForText(details, report.condition));
        assertTrue(AppDriver.screenText(details), AppDriver.screenText(details).contains(String.valueOf(report.caseNumber)));
        assertTrue("The opening was not logged", AppDriver.waitUntil(details, () -> {
            synchronized (OutageRoutes.lock()) {
                return report.detailsOpened == 1;
            }
        }, AppDriver.TIMEOUT_MS));
    }

}
