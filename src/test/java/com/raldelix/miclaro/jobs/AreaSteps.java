package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import android.view.View;
import android.view.ViewGroup;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps shared by the job tests of areas L, M and N (profile, notifications, help): waiting for
 * the activity that a click starts (other screens, e.g. the promotion that the menu opens, may
 * have started theirs before it), typing key by key, waiting for a text.
 */
final class AreaSteps {

    private AreaSteps() {
    }

    /** Waits until an activity of activityClass was started, dropping other starts; its intent. */
    static Intent started(Activity from, String activityClass) {
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(from, () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && activityClass.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, AppDriver.TIMEOUT_MS);
        assertNotNull(activityClass + " was not started; screen:\n" + AppDriver.screenText(from), found[0]);
        return found[0];
    }

    /** Waits for activityClass to be started and runs it to resumed, as the system would. */
    static Activity follow(Activity from, String activityClass) {
        Intent intent = started(from, activityClass);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(AppDriver.activityClass(activityClass), intent).setup();
        RUN.add(new Object[]{RuntimeEnvironment.getApplication(), from, controller});
        Activity activity = controller.get();
        AppDriver.settle(activity);
        return activity;
    }

    /** The host recreates activity, a screen that follow ran (as on a rotation); the new instance. */
    static Activity recreate(Activity activity) {
        for (Object[] run : RUN) {
            if (((ActivityController<?>) run[2]).get() == activity) {
                Activity recreated = ((ActivityController<?>) run[2]).recreate().get();
                AppDriver.settle(recreated);
                return recreated;
            }
        }
        throw new AssertionError("Not a screen that follow ran: " + activity);
    }

    /** The screens that follow ran: the test's application, the screen that started each, its controller. */
    private static final List<Object[]> RUN = new ArrayList<>();

    /**
     * As the system does when screens finish, the newest first: hands each finished screen's result
     * to the screen that started it for one, then destroys it.
     */
    static void closeFinished() {
        for (int i = RUN.size() - 1; i >= 0; i--) {
            Activity activity = ((ActivityController<?>) RUN.get(i)[2]).get();
            if (RUN.get(i)[0] == RuntimeEnvironment.getApplication() && activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    PaymentJobsTest.returnTo((Activity) RUN.get(i)[1], activity);
                } catch (NullPointerException notForResult) {
                    // started without a request for its result: there is none to hand on
                }
                ((ActivityController<?>) RUN.get(i)[2]).pause().stop().destroy();
            }
        }
    }

    /** Clicks text and follows the activity of activityClass that the click starts. */
    static Activity open(Activity from, String text, String activityClass) {
        assertTrue("Nothing shows \"" + text + "\":\n" + AppDriver.screenText(from), AppDriver.click(from, text));
        return follow(from, activityClass);
    }

    /** Deletes field's text with the delete key, one press a character, as a person does. */
    static void erase(EditText field) {
        field.requestFocus();
        for (int left = field.length(); left > 0; left--) {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("The delete key left \"" + field.getText() + "\"", field.length() == 0);
    }

    /**
     * Waits, as a person reads it, until the demo user's profile tab has loaded (it shows the
     * e-mail): a session closed while that load is on its way would be closed again when it fails,
     * after the next customer logged in (on a device the closed menu's load ends with it).
     */
    static void waitForProfile(Activity menu) {
        String email = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).email;
        assertTrue(AppDriver.screenText(menu), waitForText(menu, email));
    }

    /**
     * Reads the privacy policy on a's screen to its end: the device's web engine finishes the page
     * that the app loaded (Robolectric's engine reports nothing), then the person scrolls it down a
     * page (its measured height: Robolectric's engine sets no frame and lays out no content, so
     * that reaches the end).
     */
    static void readPolicyToItsEnd(Activity a) {
        int id = com.raldelix.miclaro.R.id.privacy_policy_web_view;
        assertTrue("No policy page:\n" + AppDriver.screenText(a), AppDriver.waitUntil(a,
                () -> a.findViewById(id) != null && shadowOf((android.webkit.WebView) a.findViewById(id)).getLastLoadData() != null, AppDriver.TIMEOUT_MS));
        android.webkit.WebView web = a.findViewById(id);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        AppDriver.settle(a);
        assertTrue("The policy page is not laid out", web.getMeasuredHeight() > 0);
        web.scrollBy(0, web.getMeasuredHeight());
        AppDriver.settle(a);
    }

    static boolean waitForText(Activity a, String text) {
        return AppDriver.waitUntil(a, () -> AppDriver.screenText(a).contains(text), AppDriver.TIMEOUT_MS);
    }

    /**
     * Clicks the n-th (from 0, in screen order) Compose node with a click action that shows text
     * itself or in its subtree, e.g. the second of two edit icons; false when there are fewer.
     */
    static boolean clickNth(Activity activity, String text, int n) {
        List<SemanticsNode> found = new ArrayList<>();
        composeRoots(activity.getWindow().getDecorView(), found, text);
        if (found.size() <= n) {
            return false;
        }
        AppDriver.press(found.get(n));
        return true;
    }

    private static void composeRoots(View v, List<SemanticsNode> found, String text) {
        if (v instanceof ViewRootForTest) {
            clickable(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), found, text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                composeRoots(((ViewGroup) v).getChildAt(i), found, text);
            }
        }
    }

    /** Adds the innermost clickable nodes whose subtree shows text; true if node's subtree does. */
    private static boolean clickable(SemanticsNode node, List<SemanticsNode> found, String text) {
        boolean shows = false;
        int before = found.size();
        for (SemanticsNode child : node.getChildren()) {
            shows |= clickable(child, found, text);
        }
        Object texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts instanceof List) {
            for (Object t : (List<?>) texts) {
                shows |= text.equals(t instanceof AnnotatedString ? ((AnnotatedString) t).getText() : String.valueOf(t));
            }
        }
        if (shows && found.size() == before && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            found.add(node);
        }
        return shows;
    }
}
