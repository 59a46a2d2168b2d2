package com.raldelix.miclaro.start;

import android.app.Activity;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in on a loopback port, then the
 * application and LoginActivity under Robolectric, prints the visible screen and writes a PNG of
 * it (target/start-login.png, its texts in target/start-login.txt). With -Dstart.user=...
 * -Dstart.password=... it also logs in and
 * prints and draws the screen that follows (target/start-home.png).
 *
 * <pre>mvn -B -q -o -f app/pom.xml test -Dtest=StartApp [-Dstart.user=demo -Dstart.password=Demo1234]</pre>
 *
 * Not named *Test: the build's test run leaves it out; it runs when asked for by name.
 */
@RunWith(StartPathRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = StandIn.backend().baseUrl();
        System.out.println("Backend stand-in: " + url + " (user " + StandIn.DEMO_USER + ", password "
                + StandIn.DEMO_PASSWORD + ")");
        // The device's key store (AppDriver.launch installs it too, for the tests).
        stubs.keystore.AndroidKeyStore.install();
        Activity login = AppDriver.launch();
        show(login, new File(System.getProperty("start.png", "target/start-login.png")));

        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password");
        if (user == null || password == null) {
            return;
        }
        AppDriver.logIn(login, user, password);
        // A wrong password leaves the login screen with the app's message: it is shown after the wait.
        AppDriver.waitUntil(login, () -> startedPastTips(login),
                AppDriver.TIMEOUT_MS);
        Intent next = AppDriver.nextStarted(login);
        Activity shown = login;
        if (next != null && next.getComponent() != null) {
            shown = AppDriver.follow(login, next);
            // Lets the screen load what it shows from the stand-in.
            AppDriver.waitUntil(shown, () -> false, 3000);
        }
        show(shown, new File(System.getProperty("start.next.png", "target/start-home.png")));
    }

    /** Whether the login started a screen other than the tips (which the driver pages through). */
    private static boolean startedPastTips(Activity login) {
        Intent next = AppDriver.nextStarted(login);
        if (next != null && next.getComponent() != null
                && AppDriver.TIPS_ACTIVITY.equals(next.getComponent().getClassName())) {
            org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
            return false;
        }
        return next != null;
    }

    /** Prints the screen's texts, and writes them beside the PNG (same name, .txt) and the PNG. */
    private static void show(Activity activity, File png) throws Exception {
        String text = AppDriver.screenText(activity);
        System.out.println("---- screen ----");
        System.out.print(text);
        File written = AppDriver.writePng(activity, png);
        File txt = new File(written.getPath().replaceAll("\\.png$", "") + ".txt");
        java.nio.file.Files.write(txt.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.out.println("---- PNG: " + written.getAbsolutePath() + " (texts: " + txt.getAbsolutePath() + ")");
    }
}
