package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Area O, home-screen widgets, from the program's start. */
@RunWith(StartPathRunner.class)
public class WidgetJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /**
     * Job 89, its frame: once the user is logged in, a dashboard widget placed on the home screen
     * (the provider's onUpdate) shows that it is updating, with its buttons, and its title bar
     * opens the app as the launcher does (LoginActivity, MAIN/LAUNCHER).
     */
    @Test
    public void dashboardWidgetUpdatesAndItsTitleOpensTheApp() {
        Activity menu = AppDriver.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(DashboardWidgetProvider.class, R.layout.widget_layout);
        AppDriver.settle(menu);
        View widget = shadowOf(manager).getViewFor(id);

        TextView empty = widget.findViewById(R.id.empty_view);
        assertEquals(app.getString(R.string.updating), empty.getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.refresh_item).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.next_item).getVisibility());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own activities
        }
        assertTrue(AppDriver.press(widget.findViewById(R.id.title_bar)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("The widget's title opened nothing", opened);
        assertEquals(AppDriver.LOGIN_ACTIVITY, opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
    /**
     * Job 90: after a bill payment done by taps (job 28's path) the survey is offered, since the
     * Qualtrics stand-in's setting lets the app's intercept pass; accepting opens its survey.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void surveyIsOfferedAfterABillPayment() {
        String survey = "https://encuestas.example/s/pago";
        System.setProperty(com.qualtrics.digital.Qualtrics.INTERCEPTS_PROPERTY, "SI_PLACEHOLDER=" + survey);
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Pagos"));
        AppDriver.settle(menu);
        assertTrue(AppDriver.click(menu, menu.getString(R.string.bills_payments)));
        Activity bills = PaymentJobsTest.open(menu, "controller.MultiplePaymentsActivity");
        PaymentJobsTest.waitFor(bills, "(787) 555-0101");
        assertTrue(AppDriver.click(bills, "(787) 555-0101"));
        assertTrue(AppDriver.click(bills, "Continue"));
        Activity methods = PaymentJobsTest.open(bills, "controller.transactions.PaymentMethodsActivity");
        String cards = StandIn.backend().state().cmsText("mobile.my.cards.text");
        PaymentJobsTest.waitFor(methods, cards);
        assertTrue(AppDriver.click(methods, cards));
        Activity selection = PaymentJobsTest.open(methods, "ui.activities.CreditCardSelectionActivity");
        PaymentJobsTest.waitFor(selection, PaymentJobsTest.CARD_1111);
        assertTrue(AppDriver.click(selection, PaymentJobsTest.CARD_1111));
        AppDriver.settle(selection);
        if (shadowOf(selection).peekNextStartedActivity() == null) {
            assertTrue(AppDriver.click(selection, "Continuar"));
        }
        Activity confirm = PaymentJobsTest.open(selection, "controller.PaymentConfirmationActivity");
        Activity receipt = PaymentJobsTest.confirmWithPassword(confirm, StandIn.DEMO_PASSWORD);
        assertEquals(0.0, PaymentJobsTest.subscription("7875550101").amountDue, 0.001);
        AppDriver.press(receipt, R.id.action_button);
        // Each screen's result goes back to the one that started it, as the system hands it on.
        back(confirm, receipt);
        back(selection, confirm);
        back(methods, selection);
        back(bills, methods);
        String access = StandIn.backend().state().cmsText("mobile.survey.access.button");
        assertTrue("No survey offered:\n" + AppDriver.screenText(bills), AreaSteps.waitForText(bills, access));
        assertTrue(AppDriver.click(bills, access));
        Intent opened;
        while ((opened = shadowOf(bills).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            // the payment's own screens
        }
        assertNotNull("The survey was not opened", opened);
        assertEquals(survey, opened.getDataString());
    }

    /** Hands the result that child set when it finished to parent, which started it for a result. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(parent);
    }
}
