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

    /** Reports of the demo customer (read under OutageRoutes.lock()). */
    static java.util.List<OutageRoutes.Report> reports() {
        BackendState state = StandIn.backend().state();
        return OutageRoutes.reports(state, state.customerByLogin(StandIn.DEMO_USER).userId);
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
        InquiryJobsTest.scrollTo(menu, R.id.outage_services_list, menu.getString(R.string.report_another_service));
        Activity number = AreaSteps.open(menu, menu.getString(R.string.report_another_service),
                "com.raldelix.miclaro.controller.RequestServiceNumberActivity");
        AppDriver.type(number, R.id.third_party_service_number_view, "7875550900");
        AppDriver.press(number, R.id.continue_button);
        Activity fault = AreaSteps.follow(number, "com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity");
        assertTrue(AppDriver.screenText(fault), AreaSteps.waitForText(fault, "No hay tono"));
        fileReport(fault, "No hay tono", "7875550900");
    }

    /**
     * Picks the fault, types a contact number and confirms; the stand-in's newest report is the
     * line's, shown by its case number on the success screen, which is returned.
     */
    static Activity fileReport(Activity fault, String description, String msisdn) {
        Activity contact = AreaSteps.open(fault, description, "com.raldelix.miclaro.controller.outagereports.OutageReportFinalSectionActivity");
        assertTrue(AppDriver.screenText(contact), AppDriver.typeInto(contact, "7875550101"));
        AppDriver.press(contact, R.id.continue_button);
        AppDriver.settle(contact);
        AppDriver.press(contact, R.id.continue_button);
        Activity done = AreaSteps.follow(contact, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
        synchronized (OutageRoutes.lock()) {
            OutageRoutes.Report report = reports().get(reports().size() - 1);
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
            report = reports().get(reports().size() - 1);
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
