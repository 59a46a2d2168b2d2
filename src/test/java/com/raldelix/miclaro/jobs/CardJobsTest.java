package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.BackendState;
import stubs.backend.CardRoutes;

/**
 * Area H, the customer's credit cards: the wallet (list, delete), from the program's start.
 */
@RunWith(StartPathRunner.class)
public class CardJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Job 52: the wallet lists the saved cards; a card swiped left and confirmed is deleted. */
    @Test
    public void walletListsCardsAndDeletesOneSwipedAway() {
        Activity menu = AppDriver.loggedIn();
        Activity wallet = openWallet(menu);
        boolean listed = waitFor(wallet, () -> AppDriver.screenText(wallet).contains("\u2022\u2022\u2022\u2022 1111")
                && AppDriver.screenText(wallet).contains("\u2022\u2022\u2022\u2022 0004"), AppDriver.TIMEOUT_MS);
        assertTrue("The wallet does not list the cards; screen:\n" + AppDriver.screenText(wallet), listed);

        assertTrue(swipeLeft(wallet, "\u2022\u2022\u2022\u2022 1111"));
        String question = "\u00bfDeseas eliminar la tarjeta \u2022\u2022\u2022\u2022 1111?";
        assertTrue("No confirmation; screen:\n" + AppDriver.screenText(wallet),
                waitFor(wallet, () -> AppDriver.screenText(wallet).contains(question), AppDriver.TIMEOUT_MS));
        // Accept is pressed without running the main looper after it: while the deletion runs, the
        // list's spinner keeps Robolectric's looper busy without end. The request leaves from a pool
        // thread, so the stand-in's state shows the deletion.
        assertTrue(pressInDialog(wallet.getString(R.string.accept)));
        long end = System.currentTimeMillis() + AppDriver.TIMEOUT_MS;
        while (demoCards().contains("4111111111111111") && System.currentTimeMillis() < end) {
            SystemClock.sleep(50);
        }
        assertFalse("The stand-in still holds the deleted card", demoCards().contains("4111111111111111"));
        assertTrue(demoCards().contains("5500000000000004"));
    }

    /**
     * The wallet as the profile tab opens it: its action action_navigation_profile_to_creditCardSelectionActivity
     * (ProfileToCreditCardSelectionAction(MANAGE), from MyProfileViewModel's manage-card event) starts the
     * activity destination with the action's arguments as extras. Started here with that Intent: the
     * profile tab's Compose entry can't be clicked in this test (its view model isn't created yet).
     */
    static Activity openWallet(Activity menu) {
        Intent intent = new Intent();
        intent.setClassName(menu, "com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity");
        intent.putExtra("selectionMode", CreditCardSelectionActivityMode.MANAGE);
        intent.putExtra("profileView", true);
        menu.startActivity(intent);
        return AppDriver.follow(menu, AppDriver.nextStarted(menu));
    }

    /**
     * AppDriver.waitUntil, with each Compose root measured and laid out before each look: Robolectric
     * draws no frames, and Compose lays out new content (a lazy list's rows) on the frame's draw.
     */
    static boolean waitFor(Activity activity, java.util.function.BooleanSupplier condition, long timeoutMs) {
        return AppDriver.waitUntil(activity, () -> {
            layOut(activity.getWindow().getDecorView());
            for (android.app.Dialog d : AppDriver.shownDialogs()) {
                layOut(d.getWindow().getDecorView());
            }
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** Measures and lays out each Compose root, as a drawn frame would (Robolectric draws none). */
    static void layOut(View v) {
        if (v instanceof ViewRootForTest) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOut(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Invokes the click action of the shown dialog's Compose node with text, without idling. */
    static boolean pressInDialog(String text) {
        for (android.app.Dialog d : AppDriver.shownDialogs()) {
            ViewRootForTest root = composeRoot(d.getWindow().getDecorView());
            SemanticsNode node = root == null ? null : clickable(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, false);
            if (node != null) {
                return AppDriver.press(node, false);
            }
        }
        return false;
    }

    private static SemanticsNode clickable(SemanticsNode node, String text, boolean inside) {
        boolean click = node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        if (find(node, text) == null) {
            return null;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text, inside || click);
            if (found != null) {
                return found;
            }
        }
        return click ? node : null;
    }

    static String demoCards() {
        BackendState state = StandIn.backend().state();
        StringBuilder sb = new StringBuilder();
        for (CardRoutes.Card c : CardRoutes.cards(state, state.customerByLogin(StandIn.DEMO_USER).userId)) {
            sb.append(c.accountNumber).append(' ');
        }
        return sb.toString();
    }

    /** Drags the Compose node that shows text leftwards by half the screen, as a finger would. */
    static boolean swipeLeft(Activity activity, String text) {
        ViewRootForTest root = composeRoot(activity.getWindow().getDecorView());
        SemanticsNode node = root == null ? null : find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        if (node == null) {
            return false;
        }
        View view = root.getView();
        androidx.compose.ui.geometry.Rect b = node.getBoundsInRoot();
        float y = (b.getTop() + b.getBottom()) / 2;
        float x = b.getRight() - 5;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            SystemClock.sleep(10);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static ViewRootForTest composeRoot(View v) {
        if (v instanceof ViewRootForTest) {
            return (ViewRootForTest) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewRootForTest r = composeRoot(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (Object t : texts) {
                if (text.equals(t instanceof AnnotatedString ? ((AnnotatedString) t).getText() : String.valueOf(t))) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
