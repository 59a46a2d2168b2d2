/*
 * Composes the exhausted SMS-code content inside ThemedComposable in a ComposeView set on a
 * Robolectric activity, then checks the screen through Compose semantics. The view tree is dumped
 * with each Compose root's semantics texts, and the four texts from the state must appear in it.
 * Next, the clickable nodes for "Send a new code" and "Cancel" are found in the unmerged semantics
 * tree and pressed. Each counter must then read exactly one.
 */
package com.raldelix.miclaro.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import com.bumptech.glide.ComposeHelpers;
import com.bumptech.glide.SmsExhaustedContentKt;
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState;
import com.raldelix.miclaro.ui.fragments.ThemedComposableKt;
import java.util.Arrays;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import otp.OtpState;

/**
 * The SMS-code screen once every code attempt is used up, as the secured-device flow's scaffold body
 * (ActivityContentComposable) composes it: the exhausted content for the screen's OtpScreenState,
 * inside the app's light theme (ThemedComposable), in a ComposeView under Robolectric. Its texts
 * come from the state; "send a new code" and "cancel" run the actions handed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsExhaustedScreenTest {

    @Test
    public void exhaustedScreenShowsTheStateTextsAndRunsItsActions() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        OtpState otp = new OtpState(Arrays.asList(null, null, null, null, null, null), "", 0, null, null, true);
        OtpScreenState state = new OtpScreenState("7871234567", null, null, null, otp, null, null,
                false, false, 0, true,
                "Code attempts used up", "You have used every code we can send today.",
                null, null, "Send a new code", "Cancel", null, null);
        // Single-element arrays let the lambdas count calls, since a captured local cannot be
        // reassigned.
        int[] sent = {0};
        int[] cancelled = {0};

        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            ThemedComposableKt.ThemedComposable((c, ch) -> {
                SmsExhaustedContentKt.SmsExhaustedContent(ComposeHelpers.INSTANCE, state,
                        () -> { sent[0]++; return Unit.INSTANCE; },
                        () -> { cancelled[0]++; return Unit.INSTANCE; },
                        c, 8);
                return Unit.INSTANCE;
            }, composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        // Runs the work queued on the main looper, so the content is composed before the tree is
        // read.
        ShadowLooper.idleMainLooper();

        // The dump is put into every assertion message, so a missing text shows what was on screen
        // instead.
        String tree = dump(activity.getWindow().getDecorView());
        System.out.println("TREE: " + tree);
        for (String text : new String[] {"Code attempts used up", "You have used every code we can send today.",
                "Send a new code", "Cancel"}) {
            assertTrue("\"" + text + "\" is not on the screen: " + tree, tree.contains(text));
        }

        // The unmerged tree keeps a clickable container and its text child as separate nodes,
        // which find relies on.
        SemanticsNode root = ((ViewRootForTest) findRoot(activity.getWindow().getDecorView()))
                .getSemanticsOwner().getUnmergedRootSemanticsNode();
        click(find(root, "Send a new code"));
        click(find(root, "Cancel"));
        // Lets anything the presses queued on the main looper run before the counters are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent[0]);
        assertEquals(1, cancelled[0]);
    }

    /** The nearest node at or above the text's node that has a click action. */
    static SemanticsNode find(SemanticsNode n, String text) {
        // texts covers the whole subtree and matches by substring, so a clickable container
        // matches through its child's text. Its children are tried first, so the deepest clickable
        // match wins. With a clickable button over a plain "Cancel" text, the text node fails
        // hasClick and the button is returned. Null means no clickable node holds the text.
        if (texts(n).contains(text) && hasClick(n)) {
            for (SemanticsNode c : n.getChildren()) {
                SemanticsNode f = find(c, text);
                if (f != null) return f;
            }
            return n;
        }
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = find(c, text);
            if (f != null) return f;
        }
        return null;
    }

    static boolean hasClick(SemanticsNode n) {
        return n.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
    }

    @SuppressWarnings("unchecked")
    static void click(SemanticsNode n) {
        // A missing node fails here with a readable message rather than inside press.
        assertTrue("no clickable node", n != null);
        com.raldelix.miclaro.start.AppDriver.press(n);
    }

    static View findRoot(View v) {
        // Depth-first in child order, so the first Compose root found is used; null when the tree
        // has none.
        if (v instanceof ViewRootForTest) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findRoot(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static String texts(SemanticsNode n) {
        StringBuilder sb = new StringBuilder();
        for (Object e : n.getConfig()) {
            Map.Entry<?, ?> en = (Map.Entry<?, ?>) e;
            // Takes every semantics property whose key name contains "Text" and ends each value
            // with ";". The node's own values come before its descendants', depth-first.
            if (en.getKey().toString().contains("Text")) sb.append(en.getValue()).append(";");
        }
        for (SemanticsNode c : n.getChildren()) sb.append(texts(c));
        return sb.toString();
    }

    static String dump(View v) {
        // The format is the class name, then "[texts]" for a Compose root, then "(child,child,)"
        // for a group, e.g. "DecorView(LinearLayout(...),)".
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
        if (v instanceof ViewRootForTest) {
            sb.append("[").append(texts(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode())).append("]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            sb.append("(");
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i))).append(",");
            sb.append(")");
        }
        return sb.toString();
    }
}
