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
}
