package com.raldelix.miclaro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.raldelix.miclaro.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Drives the app the way a person would under Robolectric: launches LoginActivity as the launcher
 * does, types into the login form, follows the activities the app starts, waits for the
 * answers of the backend stand-in, and reads what is on the screen (texts of views and of
 * Compose nodes, shown dialogs) or draws it into a PNG.
 */
public final class AppDriver {

    public static final String LOGIN_ACTIVITY = "com.raldelix.miclaro.controller.LoginActivity";
    public static final String MENU_ACTIVITY = "com.raldelix.miclaro.ui.activities.MenuActivity";
    public static final String TIPS_ACTIVITY = "com.raldelix.miclaro.controller.Tips";

    /** How long one wait for the app (network answers, background tasks) may take, on a busy machine too. */
    public static final long TIMEOUT_MS = 60_000;

    private AppDriver() {
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build", e);
        }
    }

    /** The intent with which the launcher starts the app. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.raldelix.miclaro", LOGIN_ACTIVITY);
    }

    /** Starts LoginActivity with the launcher's intent (MAIN, LAUNCHER) and runs it to resumed. */
    public static Activity launch() {
        Class<? extends Activity> login = activityClass(LOGIN_ACTIVITY);
        Intent intent = launcherIntent();
        online();
        stubs.keystore.AndroidKeyStore.install();
        resumeComposeDispatcher();
        // A program's start holds nothing in its memory cache; Robolectric keeps it from the tests before.
        com.raldelix.miclaro.cachehandling.MemoryCache.getInstance().clear();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(login, intent).setup();
        Activity activity = controller.get();
        settle(activity);
        return activity;
    }

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) lives as long as the sandbox, while
     * Robolectric clears the main looper's messages and Choreographer's callbacks after each test.
     * One that still waited for its turn or a frame when a test ended (an animation running) would
     * wait for it in every later test, and no composition would change: it is posted again.
     */
    private static void resumeComposeDispatcher() {
        Object main = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                .get(kotlin.coroutines.ContinuationInterceptor.Key);
        try {
            Object callback = field(main, "dispatchCallback");
            synchronized (field(main, "lock")) {
                if ((Boolean) field(main, "scheduledTrampolineDispatch")) {
                    ((android.os.Handler) field(main, "handler")).post((Runnable) callback);
                }
                if ((Boolean) field(main, "scheduledFrameDispatch")) {
                    ((android.view.Choreographer) field(main, "choreographer"))
                            .postFrameCallback((android.view.Choreographer.FrameCallback) callback);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Compose's AndroidUiDispatcher has changed", e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The device is on a network with internet access (Robolectric's default network reports none). */
    public static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Lets the main looper and the background work run for a while, answering the "what's new"
     * tips (started for a result on a new version) as a person who pages through them would.
     */
    public static void settle(Activity activity) {
        waitUntil(activity, () -> false, 600);
    }

    /** Runs the main looper until condition holds; false when timeoutMs passed first. */
    public static boolean waitUntil(Activity activity, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            layOutCompose(activity.getWindow().getDecorView());
            for (Dialog d : shownDialogs()) {
                layOutCompose(d.getWindow().getDecorView());
            }
            answerTips(activity);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Asks the next frame to lay out each laid-out Compose root that waits for it, which a device's
     * drawn frame does: under Robolectric no frame is drawn, so a lazy list's new items could
     * wait without end.
     */
    private static void layOutCompose(View v) {
        if (v instanceof ViewRootForTest && v.getWidth() > 0 && !v.isLayoutRequested()
                && ((ViewRootForTest) v).getHasPendingMeasureOrLayout()) {
            v.requestLayout();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOutCompose(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void answerTips(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).peekNextStartedActivityForResult().intent;
        if (next != null && next.getComponent() != null && TIPS_ACTIVITY.equals(next.getComponent().getClassName())) {
            shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent());
        }
    }

    /** Types the credentials into the login form and presses its login button. */
    public static void logIn(Activity login, String user, String password) {
        EditText userView = login.findViewById(R.id.username_view);
        EditText passwordView = login.findViewById(R.id.password_view);
        if (userView == null || passwordView == null) {
            throw new AssertionError("The login form is not shown:\n" + screenText(login));
        }
        type(userView, user);
        type(passwordView, password);
        press(login.findViewById(R.id.full_login_button));
    }

    /** Types text into a field one key at a time, as a person does (watchers act on each key). */
    public static void type(EditText field, String text) {
        if (!waitForControl(() -> shown(field) && field.isEnabled())) {
            throw new AssertionError("A person can't type into a disabled or hidden field: " + field);
        }
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field with this id on activity's screen. */
    public static void type(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /**
     * Presses view as a person's tap does. Every click of the tests goes through here (or through
     * the Compose overload): it fails when the view is missing or disabled, or when it or a parent
     * is not shown, since a person can't tap it then.
     */
    public static boolean press(View view) {
        if (view == null) {
            throw new AssertionError("Nothing to press");
        }
        if (!waitForControl(() -> view.isEnabled() && shown(view))) {
            throw new AssertionError("A person can't press a disabled or hidden control: " + view);
        }
        boolean handled = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Presses the view with this id on activity's screen. */
    public static boolean press(Activity activity, int id) {
        return press(activity.findViewById(id));
    }

    /** Taps row of list as a person does (the list's item click); fails when either is disabled or hidden. */
    public static boolean pressRow(AdapterView<?> list, View row) {
        int position = list.getPositionForView(row);
        if (!list.isEnabled() || !shown(row) || position == AdapterView.INVALID_POSITION
                || (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(position))) {
            throw new AssertionError("A person can't tap a disabled or hidden row: " + row);
        }
        boolean handled = list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Presses a Compose node as a tap does; fails when the node is Disabled or has no click action. */
    public static boolean press(SemanticsNode node) {
        return press(node, true);
    }

    /** As press(node); idle false leaves the main looper unrun, for a screen whose spinner keeps it busy. */
    public static boolean press(SemanticsNode node, boolean idle) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getDisabled())
                || !config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            throw new AssertionError("A person can't press a disabled Compose node: " + config);
        }
        boolean handled = Boolean.TRUE.equals(config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke());
        if (idle) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return handled;
    }

    /** True when view and each of its parents are VISIBLE. */
    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The next activity that activity started (and that the test has not taken yet), or null. */
    public static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent;
    }

    /** Starts the activity that intent names, as the system would, and runs it to resumed. */
    public static Activity follow(Activity from, Intent intent) {
        shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> target = activityClass(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(target, intent).setup().get();
        settle(activity);
        return activity;
    }

    // ---------------------------------------------------------------- what the screen shows

    /** The dialogs that are showing now, oldest first. */
    public static List<Dialog> shownDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Every text on the screen: the activity's views and Compose nodes, then each shown dialog. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), sb);
        for (Dialog d : shownDialogs()) {
            sb.append("== dialog\n");
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            } else if (hint != null && hint.length() > 0) {
                sb.append('[').append(hint).append("]\n");
            }
        }
        if (v instanceof ViewRootForTest) {
            try {
                semantics(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), sb);
            } catch (RuntimeException e) {
                sb.append("(compose: ").append(e).append(")\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private static void semantics(SemanticsNode node, StringBuilder sb) {
        SemanticsConfiguration config = node.getConfig();
        for (Map.Entry<?, ?> e : config) {
            Object key = e.getKey();
            Object value = e.getValue();
            if (key == SemanticsProperties.INSTANCE.getText() && value instanceof List) {
                for (Object t : (List<?>) value) {
                    sb.append(t instanceof AnnotatedString ? ((AnnotatedString) t).getText() : String.valueOf(t)).append('\n');
                }
            } else if (key == SemanticsProperties.INSTANCE.getEditableText() && value instanceof AnnotatedString) {
                sb.append(((AnnotatedString) value).getText()).append('\n');
            } else if (key == SemanticsProperties.INSTANCE.getContentDescription() && value instanceof List) {
                for (Object t : (List<?>) value) {
                    sb.append('(').append(t).append(")\n");
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            semantics(child, sb);
        }
    }

    /** The selected item of the first bottom navigation bar on the screen, or View.NO_ID. */
    public static int selectedBottomTab(View v) {
        if (v instanceof com.google.android.material.bottomnavigation.BottomNavigationView) {
            return ((com.google.android.material.bottomnavigation.BottomNavigationView) v).getSelectedItemId();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                int id = selectedBottomTab(g.getChildAt(i));
                if (id != View.NO_ID) {
                    return id;
                }
            }
        }
        return View.NO_ID;
    }

    /**
     * Draws the screen (the activity's window, with each shown dialog centred over it) into a PNG.
     * Needs Robolectric's native graphics (@GraphicsMode(NATIVE)) to draw real pixels.
     */
    public static File writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : shownDialogs()) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() == 0 || dv.getHeight() == 0) {
                continue;
            }
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((width - dv.getWidth()) / 2f, (height - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restoreToCount(save);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * From the start: launches LoginActivity, logs the demo user in and follows the app into
     * MenuActivity (the home tab), as LoginToHomeTest does; the menu activity, settled.
     */
    public static Activity loggedIn() {
        return loggedIn(StandIn.DEMO_USER, StandIn.DEMO_PASSWORD);
    }

    /** As {@link #loggedIn()}, for the stand-in's customer with that login and password. */
    public static Activity loggedIn(String user, String password) {
        StandIn.backend();
        Activity login = launch();
        logIn(login, user, password);
        boolean menuStarted = waitUntil(login, () -> {
            Intent next = nextStarted(login);
            return next != null && next.getComponent() != null
                    && MENU_ACTIVITY.equals(next.getComponent().getClassName());
        }, TIMEOUT_MS);
        if (!menuStarted) {
            throw new AssertionError("The login did not open the menu; screen:\n" + screenText(login));
        }
        return follow(login, nextStarted(login));
    }

    /**
     * Clicks what shows text on the screen as a person would: a view showing it (or its nearest
     * clickable parent), else a Compose node with it that has a click action. False when none does.
     */
    public static boolean click(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog d : shownDialogs()) {
            roots.add(0, d.getWindow().getDecorView());
        }
        for (View root : roots) {
            if (clickIn(root, text)) {
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    private static boolean clickIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                if (target.getParent() instanceof AdapterView) {
                    return pressRow((AdapterView<?>) target.getParent(), target);
                }
                target = (View) target.getParent();
            }
            if (target != null && target.isClickable()) {
                return press(target);
            }
        }
        if (v instanceof ViewRootForTest) {
            SemanticsNode node = find(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) {
                return press(node);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickIn(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The innermost node with a click action whose subtree shows text. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            StringBuilder sb = new StringBuilder();
            semantics(node, sb);
            for (String line : sb.toString().split("\n")) {
                if (line.equals(text)) {
                    return node;
                }
            }
        }
        return null;
    }

    /** The digits of text, so that a service number matches however the screen formats it. */
    public static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * Types text into the first shown text field of the topmost window (the newest shown dialog,
     * else the activity) as a person would; false when that window has no text field.
     */
    public static boolean typeInto(Activity activity, String text) {
        EditText[] field = new EditText[1];
        boolean found = waitForControl(() -> {
            List<Dialog> dialogs = shownDialogs();
            View root = dialogs.isEmpty() ? activity.getWindow().getDecorView()
                    : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
            field[0] = firstField(root);
            return field[0] != null;
        });
        if (!found) {
            return false;
        }
        type(field[0], text);
        return true;
    }

    /**
     * Waits, as a person does, for a screen that is still loading (its texts, its setup) to show
     * an enabled control; false when it never does.
     */
    private static boolean waitForControl(BooleanSupplier ready) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!ready.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /**
     * Types text key by key into the first Compose text field of the topmost window (the newest
     * shown dialog, else the activity), as a keyboard does (focus, then one insertion at the
     * cursor per key); fails when there is none or it is disabled.
     */
    public static void typeIntoCompose(Activity activity, String text) {
        typeIntoCompose(activity, 0, text);
    }

    /** As {@link #typeIntoCompose(Activity, String)}, into the index-th (from 0) Compose text field of that window. */
    public static void typeIntoCompose(Activity activity, int index, String text) {
        for (char c : text.toCharArray()) {
            List<Dialog> dialogs = shownDialogs();
            View root = dialogs.isEmpty() ? activity.getWindow().getDecorView()
                    : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
            inTouchMode(root);
            SemanticsNode field = composeField(root, index);
            if (field == null || field.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                throw new AssertionError("A person can't type into a missing or disabled field:\n" + screenText(activity));
            }
            SemanticsConfiguration config = field.getConfig();
            if (config.contains(SemanticsActions.INSTANCE.getRequestFocus())
                    && !Boolean.TRUE.equals(config.getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> null))) {
                config.get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                config = composeField(root, index).getConfig();
            }
            config.get(SemanticsActions.INSTANCE.getInsertTextAtCursor()).getAction()
                    .invoke(new AnnotatedString(String.valueOf(c), java.util.List.of()));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A person's tap puts the window into touch mode (as ViewRootImpl does on a touch down). */
    private static void inTouchMode(View root) {
        try {
            java.lang.reflect.Method ensure = android.view.ViewRootImpl.class.getDeclaredMethod("ensureTouchMode", boolean.class);
            ensure.setAccessible(true);
            ensure.invoke(root.getViewRootImpl(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SemanticsNode composeField(View v, int index) {
        List<SemanticsNode> fields = new ArrayList<>();
        composeFields(v, fields);
        return fields.size() > index ? fields.get(index) : null;
    }

    private static void composeFields(View v, List<SemanticsNode> fields) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof ViewRootForTest) {
            composeFields(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), fields);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                composeFields(((ViewGroup) v).getChildAt(i), fields);
            }
        }
    }

    private static void composeFields(SemanticsNode node, List<SemanticsNode> fields) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getInsertTextAtCursor())) {
            fields.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            composeFields(child, fields);
        }
    }

    private static EditText firstField(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof EditText && v.isEnabled()) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = firstField(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hands the result that child (started for a result by parent) set when it finished back to
     * parent, as the system does when child closes.
     */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
