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
}
