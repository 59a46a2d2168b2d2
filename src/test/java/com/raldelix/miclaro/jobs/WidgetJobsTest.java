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


    /**
     * Job 89, the rest: the launcher shows the widget's list (the factory of
     * DashboardWidgetRemoteViewsService), the next and previous buttons move between the services,
     * refresh reloads the list, and a tap on the service opens the menu with its dashboard.
     */
    @Test
    public void dashboardWidgetPagesRefreshesAndOpensTheDashboard() {
        Activity menu = AppDriver.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true); // the host lays each update out anew
        int id = shadowOf(manager).createWidget(DashboardWidgetProvider.class, R.layout.widget_layout);
        AppDriver.settle(menu);
        String first = shownService(manager, id);
        assertTrue(first, first.startsWith("(787) 555-010"));

        AppDriver.press(shadowOf(manager).getViewFor(id).findViewById(R.id.next_item));
        String second = shownService(manager, id);
        assertTrue(second, second.startsWith("(787) 555-010") && !second.equals(first));
        // The prepaid line's data packet shows when it is valid.
        TextView validity = shadowOf(manager).getViewFor(id).findViewById(R.id.description);
        assertTrue(second + ": " + validity.getText(), second.equals(RefillJobsTest.PREPAID_SHOWN) && validity.getText().toString().matches(".*\\d.*"));
        AppDriver.press(shadowOf(manager).getViewFor(id).findViewById(R.id.previous_item));
        assertEquals(first, shownService(manager, id));
        AppDriver.press(shadowOf(manager).getViewFor(id).findViewById(R.id.refresh_item));
        assertEquals(first, shownService(manager, id));

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own activities
        }
        AppDriver.press(shadowOf(manager).getViewFor(id).findViewById(R.id.cover));
        AppDriver.settle(menu);
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.put(next.getComponent().getClassName(), next);
        }
        assertTrue("The service did not open the menu: " + opened.keySet(), opened.containsKey(AppDriver.MENU_ACTIVITY));
        Intent dashboard = opened.get("com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity");
        assertNotNull("The service did not open its dashboard: " + opened.keySet(), dashboard);
        Activity shown = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(dashboard.getComponent().getClassName()), dashboard).setup().get();
        assertTrue(AppDriver.screenText(shown), AreaSteps.waitForText(shown, first));
    }

    /**
     * Job 88: the launcher starts the consumption widget's configuration with the new widget's id;
     * the user picks the prepaid line and an update period; the widget shows that line's balance
     * from the stand-in. The line's use then lowers its balance in the backend; once the update
     * period has passed (the app keeps a balance five minutes), the alarm the configuration set,
     * fired as the system fires it, has ConsumptionWidgetUpdaterBroadcastReceiver show the new balance.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void consumptionWidgetShowsTheChosenLine() throws Exception {
        Activity menu = AppDriver.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        int id = shadowOf(manager).createWidget(com.raldelix.miclaro.widget.ConsumptionWidgetProvider.class, R.layout.consumption_widget_layout);
        String config = "com.raldelix.miclaro.controller.ConsumptionWidgetConfigurationActivity";
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, config)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity setup = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(config), configure).setup().get();
        assertTrue(AppDriver.screenText(setup), AreaSteps.waitForText(setup, RefillJobsTest.PREPAID_SHOWN));
        assertTrue(AppDriver.click(setup, RefillJobsTest.PREPAID_SHOWN));
        assertTrue(AppDriver.screenText(setup), AreaSteps.waitForText(setup, setup.getString(R.string.consumption_widget_update_frequency_title)));
        assertTrue(AppDriver.typeInto(setup, "30"));
        assertTrue(AppDriver.click(setup, setup.getString(R.string.accept)));
        AppDriver.settle(setup);
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(id, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        AppDriver.settle(menu);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(RefillJobsTest.PREPAID_SHOWN, ((TextView) widget.findViewById(R.id.nickname)).getText().toString());
        assertEquals(app.getString(R.string.refills), ((TextView) widget.findViewById(R.id.consumption_2_text)).getText().toString());
        double before = stubs.backend.RefillRoutes.balance(StandIn.backend().state(), RefillJobsTest.PREPAID);
        assertEquals(String.format(java.util.Locale.US, "$%.2f", before), balanceShown(manager, id));

        // The line is used (calls made from the phone): the backend charges its balance.
        stubs.backend.RefillRoutes.chargeUsage(StandIn.backend().state(), RefillJobsTest.PREPAID, 2.50);
        String after = String.format(java.util.Locale.US, "$%.2f", before - 2.50);

        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("No periodic update was set", alarm);
        assertEquals(30 * 60_000L, alarm.getIntervalMs());
        // The period passes on the wall clock (Joda's, which the app's cache reads: Robolectric's
        // clock does not govern System.currentTimeMillis), then the system fires the alarm.
        org.joda.time.DateTimeUtils.setCurrentMillisOffset(alarm.getIntervalMs());
        try {
            alarm.operation.send();
            assertTrue("The widget still shows " + balanceShown(manager, id),
                    AppDriver.waitUntil(menu, () -> after.equals(balanceShown(manager, id)), AppDriver.TIMEOUT_MS));
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
        assertEquals(RefillJobsTest.PREPAID_SHOWN, ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.nickname)).getText().toString());
    }

    /** The balance the consumption widget shows (its second cell's amount). */
    private static String balanceShown(AppWidgetManager manager, int id) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.consumption_2_limit)).getText().toString();
    }

    /**
     * What the launcher does for the widget's list (Robolectric's host leaves it out): it binds the
     * list's RemoteViewsService once, has the factory load its data (again on each data change the
     * widget reports), and lays its rows out as collection items; the number of the service the
     * list's header shows.
     */
    private static String shownService(AppWidgetManager manager, int id) {
        View widget = shadowOf(manager).getViewFor(id);
        android.widget.ListView list = widget.findViewById(R.id.service_summary_list);
        assertNotNull("The widget's list has no adapter", list.getAdapter());
        HostAdapter host = list.getAdapter() instanceof HostAdapter ? (HostAdapter) list.getAdapter() : new HostAdapter(
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getRemoteViewsServiceIntent"));
        Thread binder = new Thread(host.factory::onDataSetChanged);
        binder.start();
        try {
            binder.join(AppDriver.TIMEOUT_MS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        list.setAdapter(host);
        widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1080, 1920);
        TextView number = widget.findViewById(R.id.service_nickname);
        assertNotNull("The widget's list shows no service", number);
        return number.getText().toString();
    }

    /** The launcher's adapter of a widget's list: the rows of the factory its service gives. */
    private static final class HostAdapter extends android.widget.BaseAdapter {
        final android.widget.RemoteViewsService.RemoteViewsFactory factory;

        HostAdapter(Intent service) {
            factory = org.robolectric.Robolectric.buildService(com.raldelix.miclaro.widget.DashboardWidgetRemoteViewsService.class, service)
                    .create().get().onGetViewFactory(service);
            factory.onCreate();
        }

        @Override public int getCount() {
            return factory.getCount();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return factory.getItemId(position);
        }

        @Override public View getView(int position, View convertView, android.view.ViewGroup parent) {
            android.widget.RemoteViews row = factory.getViewAt(position);
            row.addFlags(android.widget.RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            return row.apply(parent.getContext(), parent);
        }
    }

    /** Hands the result that child set when it finished to parent, which started it for a result. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(parent);
    }
}
