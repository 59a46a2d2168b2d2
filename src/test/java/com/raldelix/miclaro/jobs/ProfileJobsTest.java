/*
 * Drives the app's profile area end to end under Robolectric. Each test logs in, reaches the
 * profile tab, then clicks labels, types into fields and waits on screen text through AppDriver
 * and AreaSteps. It checks results in two places: what the screen shows, and the backend state
 * (customer fields on BackendState, and the maps in ProfileRoutes that record codes, preferences,
 * biometric flags and deletions). Tests that change the shared demo customer write the old values
 * back while holding the state object's monitor, so later tests find the same customer. The
 * recursive helpers at the end find an EditText, the switch in a RecyclerView row, or a Compose
 * toggle node in the current view tree.
 */
package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import stubs.backend.BackendState;
import stubs.backend.ProfileRoutes;

/**
 * Jobs of area L (profile and settings), each from the program's start: the demo user logs in,
 * opens the profile tab and goes on from there as a person would.
 */
@RunWith(StartPathRunner.class)
public class ProfileJobsTest {

    /**
     * Runs once before any test in the class; the call's result is dropped, so only the effects of
     * that first call matter.
     */
    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    static BackendState.Customer demo() {
        // Looks the customer up again on every call instead of keeping it, so each read sees the
        // fields as the backend holds them now; tests also write through the returned object to
        // restore fields.
        return StandIn.backend().state().customerByLogin(StandIn.DEMO_USER);
    }

    /** Logs in and opens the profile tab; the menu activity. */
    static Activity profile() {
        // Each caller gets a fresh login. The tab counts as open only once "Close session" is on
        // screen, and the screen text is the failure message so a failed wait shows what was there
        // instead.
        Activity menu = AppDriver.loggedIn();
        assertTrue(AppDriver.click(menu, "Perfil"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Close session"));
        return menu;
    }

    /**
     * Job 73: the profile shows the customer's name, document, user name and e-mail; "Edit profile
     * image" opens the sheet, and a picture picked in the gallery (the host's) becomes the profile's.
     */
    @Test
    public void profileShowsTheCustomer() throws Exception {
        Activity menu = profile();
        String screen = AppDriver.screenText(menu);
        BackendState.Customer c = demo();
        // Each of the four fields only has to appear somewhere in the whole screen text (contains,
        // not equals), so a name shown inside a longer line still passes.
        for (String shown : new String[]{c.name, c.documentIdentifier, c.login, c.email}) {
            assertTrue(shown + " is not on the profile:\n" + screen, screen.contains(shown));
        }
        // Granted before the sheet opens; unlike the camera test below, this path answers no
        // permission request.
        shadowOf(menu.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        String edit = menu.getString(R.string.edit_profile_image);
        assertTrue(screen, AppDriver.click(menu, edit));
        // The option's label is the backend's CMS text for the key held in the resource string, so
        // the test follows whatever text the backend serves.
        String gallery = StandIn.backend().state().cmsText(menu.getString(R.string.mobile_gallery_text));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, gallery) && AppDriver.click(menu, gallery));
        // peek leaves the started activity queued, so getNextStartedActivityForResult below still
        // finds the same request.
        assertTrue("No gallery asked; screen:\n" + AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> shadowOf(menu).peekNextStartedActivityForResult() != null, AppDriver.TIMEOUT_MS));
        // A real 8x8 RGB PNG in the cache directory, so the Uri handed back points at a file that
        // can be decoded.
        java.io.File picture = new java.io.File(menu.getCacheDir(), "foto.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // Answers the picker's own intent with RESULT_OK and the file's Uri as data, as a gallery
        // pick would.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        // The picture (described "Edit profile image") takes the place of the name's initial.
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "(" + edit + ")"));
    }

    /**
     * Job 73: the camera refused once says so (unexpected error) until its OK; "take photo" again asks
     * for it again (the system's rationale case), and a second refusal says so again.
     */
    @Test
    public void cameraIsAskedAgainAfterARefusal() {
        Activity menu = profile();
        String edit = menu.getString(R.string.edit_profile_image);
        // Like the gallery label, the camera option's label comes from the backend's CMS texts.
        String camera = StandIn.backend().state().cmsText(menu.getString(R.string.mobile_take_photo_user));
        String unexpected = menu.getString(R.string.unexpected_error_message);
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, edit));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, camera) && AppDriver.click(menu, camera));
        // The first request is kept as asked; the second wait compares against this object to tell
        // a new request apart.
        assertTrue(AppDriver.waitUntil(menu, () -> shadowOf(menu).getLastRequestedPermission() != null, AppDriver.TIMEOUT_MS));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        // The system's dialog, answered "Don't allow"; the system then has the app show its rationale.
        shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        // Delivered straight to the activity with the request's own code and permissions and one
        // DENIED result, as if the system dialog had been refused.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // The error has to show and its OK has to be clickable; OK is the label constant declared
        // further down.
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, unexpected) && AppDriver.click(menu, OK));
        // The error text has to leave the screen before the sheet is opened again, or the next
        // waits could match the old dialog.
        assertTrue("OK left the error:\n" + AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> !AppDriver.screenText(menu).contains(unexpected), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(menu), AppDriver.click(menu, edit));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, camera) && AppDriver.click(menu, camera));
        // Compares references, so a new request object counts as asked again even if it has the
        // same request code and permission.
        assertTrue("The camera was not asked for again:\n" + AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> shadowOf(menu).getLastRequestedPermission() != asked, AppDriver.TIMEOUT_MS));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest again = shadowOf(menu).getLastRequestedPermission();
        // The rationale flag set above is still true, so this second refusal follows the same
        // rationale case.
        menu.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue("The second refusal shows no error:\n" + AppDriver.screenText(menu), AreaSteps.waitForText(menu, unexpected));
    }

    /**
     * Job 74: the e-mail changes after the code sent to the new address is entered. A current
     * e-mail that is not the customer's, and then a wrong code, show the app's messages.
     */
    @Test
    public void emailIsChanged() {
        Activity menu = profile();
        // The first pencil on the profile is taken as the e-mail's; the password test uses index
        // 1.
        assertTrue("No edit icon for the e-mail", AreaSteps.clickNth(menu, "✎", 0));
        // Waits for the activity with this class name to start from the menu and returns it.
        Activity change = AreaSteps.follow(menu, "com.raldelix.miclaro.controller.ChangeEmailActivity");
        EditText current = change.findViewById(R.id.current_email_edit_text);
        // The prefix makes an address that differs from the customer's e-mail while staying well
        // formed, so only the backend's ownership check can reject it.
        AppDriver.type(current, "otra." + demo().email);
        AppDriver.type((EditText) change.findViewById(R.id.new_email_text), "ana.rivera@example.com");
        AppDriver.type((EditText) change.findViewById(R.id.confirm_email_text), "ana.rivera@example.com");
        // New and confirmation addresses are equal, so after settling no mismatch message may show
        // yet.
        AppDriver.settle(change);
        BackendState state = StandIn.backend().state();
        String noMatch = state.cmsText(CmsMessageInformation.EMAIL_VALIDATION_NOT_MATCH_ERROR.getValue());
        assertTrue("A mismatch shows for equal addresses:\n" + AppDriver.screenText(change), !AppDriver.screenText(change).contains(noMatch));
        // The first send carries the wrong current address and has to bring back the backend's
        // not-yours message.
        sendEmailChange(change);
        String notYours = state.cmsText(CmsMessageInformation.MOBILE_EMAIL_VALIDATION_INVALID_MESSAGE.getValue());
        assertTrue(AppDriver.screenText(change), AreaSteps.waitForText(change, notYours));
        // Only the current address is replaced; the new and confirmation fields keep their text
        // for the second send.
        AreaSteps.erase(current);
        AppDriver.type(current, demo().email);
        AppDriver.settle(change);
        sendEmailChange(change);
        String userId = demo().userId;
        // The backend records the sent code under the user id, so the key appearing means the
        // request passed the current-address check.
        assertTrue(AppDriver.screenText(change), AppDriver.waitUntil(change, () -> ProfileRoutes.EMAIL_CODES.containsKey(userId), AppDriver.TIMEOUT_MS));
        AppDriver.settle(change);
        // The code that the new address received, typed into the validation screen.
        View token = ((androidx.fragment.app.FragmentActivity) change).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).requireView();
        EditText code = token.findViewById(R.id.validation_key_view);
        // Element 1 of the record is read as the code that was sent.
        String sent = ProfileRoutes.EMAIL_CODES.get(userId)[1];
        // Picks a code that surely differs from the sent one: if "123456" was sent, "000000" is
        // typed, and "111111" only when the sent code is "000000".
        AppDriver.type(code, sent.equals("000000") ? "111111" : "000000");
        AppDriver.settle(change);
        AppDriver.press(token.findViewById(R.id.continue_button));
        assertTrue("No wrong-code message:\n" + AppDriver.screenText(change), AppDriver.waitUntil(change,
                () -> token.findViewById(R.id.invalid_token_error_view).isShown(), AppDriver.TIMEOUT_MS));
        // A wrong code must show its own message, not the generic processing error.
        assertTrue(AppDriver.screenText(change), !AppDriver.screenText(change).contains(change.getString(R.string.error_processing_request)));
        AreaSteps.erase(code);
        AppDriver.type(code, sent);
        AppDriver.settle(change);
        AppDriver.press(token.findViewById(R.id.continue_button));
        // Success is read from the backend: the customer's e-mail must become the new address.
        assertTrue(AppDriver.screenText(change), AppDriver.waitUntil(change, () -> "ana.rivera@example.com".equals(demo().email), AppDriver.TIMEOUT_MS));
        // Writes the old address back while holding the state's monitor, so code that also locks
        // on the state sees the change whole.
        synchronized (StandIn.backend().state()) {
            demo().email = "demo@example.com";
        }
    }

    /** Continue on the change of e-mail, and the password typed into the prompt that follows. */
    private static void sendEmailChange(Activity change) {
        // Continue brings up a password dialog. After settling, the newest dialog in shownDialogs
        // is taken as that prompt and its first EditText gets the demo password.
        AppDriver.press(change.findViewById(R.id.continue_button));
        AppDriver.settle(change);
        android.app.Dialog prompt = AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1);
        AppDriver.type(firstEditText(prompt.getWindow().getDecorView()), StandIn.DEMO_PASSWORD);
        AppDriver.click(change, "Accept");
    }

    /**
     * Job 75: the password changes with the current one, and the next login takes the new one. A
     * wrong current password first shows the app's message (not before), and changes nothing.
     */
    @Test
    public void passwordIsChanged() {
        Activity menu = profile();
        // The second pencil on the profile is taken as the password's.
        assertTrue("No edit icon for the password", AreaSteps.clickNth(menu, "✎", 1));
        Activity change = AreaSteps.follow(menu, "com.raldelix.miclaro.controller.ChangePasswordActivity");
        String incorrect = StandIn.backend().state().cmsText(CmsMessageInformation.PASSWORD_VALIDATION_INVALID_ERROR.getValue());
        EditText current = change.findViewById(R.id.current_password_edittext);
        // A wrong current password that stays close to the real one, with matching new and
        // confirmation values below, so only the backend can reject the form.
        AppDriver.type(current, "not-" + StandIn.DEMO_PASSWORD);
        AppDriver.type((EditText) change.findViewById(R.id.password_edittext), "Nueva5678");
        AppDriver.type((EditText) change.findViewById(R.id.password_confirmation_edittext), "Nueva5678");
        AppDriver.settle(change);
        // Checked after settle and before Continue, so a message raised by checks while typing
        // would fail the test.
        assertTrue("An error shows before the form is sent:\n" + AppDriver.screenText(change), !AppDriver.screenText(change).contains(incorrect));
        AppDriver.press(change.findViewById(R.id.continue_button));
        assertTrue(AppDriver.screenText(change), AreaSteps.waitForText(change, incorrect));
        // A refused change must leave the backend's password as it was.
        assertEquals(StandIn.DEMO_PASSWORD, demo().password);
        AreaSteps.erase(current);
        AppDriver.type(current, StandIn.DEMO_PASSWORD);
        AppDriver.settle(change);
        AppDriver.press(change.findViewById(R.id.continue_button));
        // The result is kept and the screen captured first, so the password is restored before
        // anything can fail.
        boolean changed = AppDriver.waitUntil(change, () -> "Nueva5678".equals(demo().password), AppDriver.TIMEOUT_MS);
        String screen = AppDriver.screenText(change);
        // Put the demo password back for the other tests.
        synchronized (StandIn.backend().state()) {
            // Done before the assertion below, so a failed change still leaves the shared password
            // that the other tests log in with.
            demo().password = StandIn.DEMO_PASSWORD;
        }
        assertTrue("The password did not change; screen:\n" + screen, changed);
    }

    /** Job 77: switching a notification type off in the settings reaches the backend. */
    @Test
    public void notificationTypeIsSwitchedOff() {
        Activity menu = profile();
        // The settings are opened by their entry's label on the profile, and the panel is found by
        // class name.
        Activity settings = AreaSteps.open(menu, "Texto mobile notification menu profile text",
                "com.raldelix.miclaro.controller.notifications.NotificationSettingPanelActivity");
        assertTrue(AppDriver.screenText(settings), AreaSteps.waitForText(settings, "Facturas"));
        // The Facturas switch must start on; pressing it once is the switch-off this test checks.
        CompoundButton toggle = switchInRowOf(settings.getWindow().getDecorView(), "Facturas");
        assertTrue("The Facturas switch is not on", toggle.isChecked());
        AppDriver.press(toggle);
        String userId = demo().userId;
        // The test reads index 1 of the user's preference list as the Facturas value and waits
        // until the backend holds false.
        assertTrue(AppDriver.screenText(settings), AppDriver.waitUntil(settings,
                () -> !ProfileRoutes.PREFERENCES.get(userId).get(1), AppDriver.TIMEOUT_MS));
        // E-mail promotions: Cancel in the dialog keeps the saved choice, Accept saves the new one.
        String promotions = StandIn.backend().state().cmsText(CmsMessageInformation.PROMOTIONS_BY_EMAIL_TEXT.getValue());
        String question = StandIn.backend().state().cmsText(CmsMessageInformation.PROMOTIONS_BY_EMAIL_DEACTIVATION_MESSAGE.getValue());
        // The switch is looked up again from the decor view on each use instead of being kept, so
        // every check reads whichever row view shows the text at that moment.
        View list = settings.getWindow().getDecorView();
        AppDriver.press(switchInRowOf(list, promotions));
        // Cancel has to put the switch back on, matching the choice still saved in the backend.
        assertTrue(AppDriver.screenText(settings), AreaSteps.waitForText(settings, question) && AppDriver.click(settings, "Cancel"));
        assertTrue("The switch does not show the saved choice", AppDriver.waitUntil(settings,
                () -> switchInRowOf(list, promotions).isChecked(), AppDriver.TIMEOUT_MS));
        AppDriver.press(switchInRowOf(list, promotions));
        assertTrue(AppDriver.screenText(settings), AreaSteps.waitForText(settings, question) && AppDriver.click(settings, "Accept"));
        String saved = StandIn.backend().state().cmsText(CmsMessageInformation.PROMOTIONS_BY_EMAIL_DEACTIVATION_SUCCESSFUL_MESSAGE.getValue());
        // A success message with its own Accept follows the confirmation.
        assertTrue(AppDriver.screenText(settings), AreaSteps.waitForText(settings, saved) && AppDriver.click(settings, "Accept"));
        // The saved flag is read before the restore so the assertion can come after the customer
        // is put back.
        boolean kept = !demo().wantsEmailNotification;
        synchronized (StandIn.backend().state()) {
            demo().wantsEmailNotification = true;
        }
        assertTrue("The choice was not saved", kept);
        AppDriver.settle(settings);
        // After settling, the switch must show the new, saved choice (off).
        assertTrue("The switch does not show the saved choice", !switchInRowOf(list, promotions).isChecked());
    }

    /**
     * Job 77 on a slow network, for a customer of its own: a switch toggled, then the settings left
     * before the backend answers; the answer finds the screen gone and the app goes on, and the
     * settings opened again show the saved choice.
     */
    @Test
    public void settingsLeftBeforeTheSwitchIsAnswered() {
        BackendState state = StandIn.backend().state();
        // A customer of its own, added only if missing, so repeated runs against the same backend
        // add no duplicate and the demo customer's preferences are left alone.
        if (state.customerByLogin("avisos77") == null) {
            state.addSubscription(state.addCustomer("avisos77", StandIn.DEMO_PASSWORD, "avisos77@example.com", "Ana", "Ana Ruiz", "00787555077"),
                    "7875550770", "POSTPAID", "Plan");
        }
        // Logs in as that customer instead of going through profile(), then opens the tab the same
        // way profile() does.
        Activity menu = AppDriver.loggedIn("avisos77", StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.click(menu, "Perfil"));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Close session"));
        String entry = "Texto mobile notification menu profile text";
        String panel = "com.raldelix.miclaro.controller.notifications.NotificationSettingPanelActivity";
        Activity settings = AreaSteps.open(menu, entry, panel);
        assertTrue(AppDriver.screenText(settings), AreaSteps.waitForText(settings, "Facturas"));
        synchronized (ProfileRoutes.PREFERENCES) { // the backend answers only once the screen is left
            AppDriver.press(switchInRowOf(settings.getWindow().getDecorView(), "Facturas"));
            // Presses the screen's own back view, not the system back.
            AppDriver.press(settings, R.id.back);
        }
        // Called after leaving, before the panel is opened a second time.
        AreaSteps.closeFinished();
        Activity again = AreaSteps.open(menu, entry, panel);
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, "Facturas"));
        // Waits on the new screen, because the late answer has to be saved and then loaded again
        // for the switch to show off.
        assertTrue("The switch does not show the saved choice", AppDriver.waitUntil(again,
                () -> !switchInRowOf(again.getWindow().getDecorView(), "Facturas").isChecked(), AppDriver.TIMEOUT_MS));
    }

    /** Opens delete account from the profile, picks a reason, confirms and types password in the prompt. */
    static Activity deleteAccountWith(String password) {
        // The text holds a {customer_name} placeholder. The confirmation step is awaited with
        // "demo, al eliminar su cuenta", so the placeholder must be filled with "demo".
        StandIn.backend().state().putCmsText(CmsMessageInformation.DELETE_YOUR_ACCOUNT_OF_MI_CLARO.getValue(),
                "<p>{customer_name}, al eliminar su cuenta de Mi Claro perderá el acceso a sus servicios.</p>");
        Activity menu = profile();
        Activity delete = AreaSteps.open(menu, "Texto mobile delete account text",
                "com.raldelix.miclaro.controller.deleteaccount.DeleteAccountReasonActivity");
        // The reason list must show before a reason can be picked and sent.
        assertTrue(AppDriver.screenText(delete), AreaSteps.waitForText(delete, "Tengo otra cuenta"));
        AppDriver.click(delete, "Tengo otra cuenta");
        AppDriver.click(delete, "Send");
        assertTrue(AppDriver.screenText(delete), AreaSteps.waitForText(delete, "demo, al eliminar su cuenta"));
        // The action button on the confirmation step opens the password prompt; the newest shown
        // dialog is taken as it.
        AppDriver.press(delete.findViewById(R.id.action_button));
        AppDriver.settle(delete);
        android.app.Dialog prompt = AppDriver.shownDialogs().get(AppDriver.shownDialogs().size() - 1);
        AppDriver.type(firstEditText(prompt.getWindow().getDecorView()), password);
        // Returns once Accept is clicked, without waiting on the backend, so each caller waits for
        // its own outcome.
        assertTrue(AppDriver.screenText(delete), AppDriver.click(delete, "Accept"));
        return delete;
    }

    /** Job 78: the account is deleted with a reason and the password; the success screen follows. */
    @Test
    public void accountIsDeleted() {
        Activity delete = deleteAccountWith(StandIn.DEMO_PASSWORD);
        String userId = demo().userId;
        // The deletion is seen as a record for this user in ProfileRoutes.DELETED; the result is
        // kept so the account can be reactivated first.
        boolean deleted = AppDriver.waitUntil(delete, () -> ProfileRoutes.DELETED.containsKey(userId), AppDriver.TIMEOUT_MS);
        // Bring the demo account back for the other tests.
        synchronized (StandIn.backend().state()) {
            // Reactivated before the assertion so a failure still leaves the demo account usable.
            demo().active = true;
        }
        assertTrue("The account was not deleted; screen:\n" + AppDriver.screenText(delete), deleted);
        assertEquals("2", ProfileRoutes.DELETED.get(userId)[0]);
        // The success activity has to be started from the delete screen.
        AreaSteps.started(delete, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
    }

    /** A wrong password (backend status 15) shows the app's invalid-password message; the account stays. */
    @Test
    public void wrongPasswordDoesNotDeleteTheAccount() {
        // May be null, or a record left by accountIsDeleted if that ran first; the check below
        // only asks that the entry did not change.
        String[] before = ProfileRoutes.DELETED.get(demo().userId);
        Activity delete = deleteAccountWith("not-" + StandIn.DEMO_PASSWORD);
        String expected = delete.getString(R.string.invalid_password);
        assertTrue(AppDriver.screenText(delete), AreaSteps.waitForText(delete, expected));
        // The backend's customer must still be active after the refusal.
        assertTrue(demo().active);
        // == checks that the map still holds the very same entry, or still none when before was
        // null.
        assertTrue("A deletion was recorded", before == ProfileRoutes.DELETED.get(demo().userId));
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null when the tree
     * has none.
     */
    static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The switch in the list row that shows text. */
    static CompoundButton switchInRowOf(View root, String text) {
        // Fails with a readable message instead of a NullPointerException when the row or its
        // switch is missing.
        View row = rowShowing(root, text);
        assertTrue("No row shows " + text, row != null);
        CompoundButton b = firstSwitch(row);
        assertTrue("The row of " + text + " has no switch", b != null);
        return b;
    }

    /**
     * Children are searched before the view itself, so with nested lists the innermost row wins.
     * Only a ViewGroup whose parent is a RecyclerView can be returned. Example: list, then a row
     * layout holding a "Facturas" TextView and a switch; the row's children give nothing, the
     * row's parent is the list and it shows the text, so the row is returned.
     */
    private static View rowShowing(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = rowShowing(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(v, text)) {
                return v;
            }
        }
        return null;
    }

    /**
     * contentEquals compares the text's characters exactly, so "Facturas" does not match a view
     * that shows "Facturas y pagos".
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any CompoundButton counts, so a checkbox placed before the switch in a row would be returned
     * instead.
     */
    private static CompoundButton firstSwitch(View v) {
        if (v instanceof CompoundButton) {
            return (CompoundButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton b = firstSwitch(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Job 76: fingerprint sign-in is turned on with the password, and off with the fingerprint. */
    @Test
    public void fingerprintSignInIsTurnedOnAndOff() {
        Activity menu = fingerprintOn();
        String userId = demo().userId;
        // Turning on must leave TRUE for this user in the backend's biometric map.
        assertEquals(Boolean.TRUE, ProfileRoutes.BIOMETRIC.get(userId));
        // Closes the success message that fingerprintOn waited for.
        AppDriver.click(menu, OK);
        // The Compose switch has no View, so its state is read from the semantics ToggleableState.
        assertTrue(AppDriver.waitUntil(menu, () -> switchNode(menu.getWindow().getDecorView()).getConfig()
                .get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On, AppDriver.TIMEOUT_MS));
        // Turning off is confirmed with a recognised finger instead of the password.
        AppDriver.press(switchNode(menu.getWindow().getDecorView()));
        AppDriver.click(menu, OK);
        recogniseFinger(menu);
        assertTrue(AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> Boolean.FALSE.equals(ProfileRoutes.BIOMETRIC.get(userId)), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, menu.getString(R.string.biometric_save_success_message)));
        assertEquals(ToggleableState.Off, switchNode(menu.getWindow().getDecorView()).getConfig()
                .get(SemanticsProperties.INSTANCE.getToggleableState()));
    }

    /**
     * The OK label as it shows on screen, shared by the dialogs in these tests.
     */
    static final String OK = "Texto mobile ok button text";

    /** Once the app's fingerprint prompt shows, the sensor recognises the finger. */
    static void recogniseFinger(Activity activity) {
        // authenticateCurrentSessionSuccessfully needs a prompt on screen, so the wait has to come
        // first.
        assertTrue("No fingerprint prompt; screen:\n" + AppDriver.screenText(activity), AppDriver.waitUntil(activity,
                () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null, AppDriver.TIMEOUT_MS));
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    }

    /** Job 76, a wrong password: the dialog says so and its OK closes it; fingerprint sign-in stays off. */
    @Test
    public void fingerprintSignInStaysOffAfterAWrongPassword() {
        // May be null if no earlier test set the flag; assertEquals below accepts null on both
        // sides.
        Boolean before = ProfileRoutes.BIOMETRIC.get(demo().userId);
        Activity menu = fingerprintPassword("not-" + StandIn.DEMO_PASSWORD);
        // The message is the backend's CMS text for the key held in the resource string.
        String invalid = StandIn.backend().state().cmsText(menu.getString(R.string.mobile_invalid_password_text));
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, invalid));
        AppDriver.click(menu, OK);
        assertTrue("OK left the dialog:\n" + AppDriver.screenText(menu), AppDriver.waitUntil(menu,
                () -> !AppDriver.screenText(menu).contains(invalid), AppDriver.TIMEOUT_MS));
        assertEquals(ToggleableState.Off, switchNode(menu.getWindow().getDecorView()).getConfig()
                .get(SemanticsProperties.INSTANCE.getToggleableState()));
        // The backend flag must be unchanged, whatever it held before.
        assertEquals(before, ProfileRoutes.BIOMETRIC.get(demo().userId));
    }

    /** With a fingerprint enrolled on the device, turns fingerprint sign-in on from the profile tab; the menu. */
    static Activity fingerprintOn() {
        // Success is read from the saved-message text on screen; the backend flag is left for
        // callers to check.
        Activity menu = fingerprintPassword(StandIn.DEMO_PASSWORD);
        assertTrue(AppDriver.screenText(menu), AreaSteps.waitForText(menu, "Texto mobile save successful text"));
        return menu;
    }

    /** With a fingerprint enrolled, switches fingerprint sign-in on from the profile tab and confirms with password; the menu. */
    static Activity fingerprintPassword(String password) {
        // The shadowed BiometricManager is set to report that it can authenticate before the
        // profile is opened.
        android.hardware.biometrics.BiometricManager sensor = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(sensor)).setCanAuthenticate(true);
        Activity menu = profile();
        // Switch, then OK, then the password typed into the Compose field, then OK again. The
        // method returns without waiting for the answer, so callers wait for success or error
        // text.
        AppDriver.press(switchNode(menu.getWindow().getDecorView()));
        AppDriver.click(menu, OK);
        AppDriver.typeIntoCompose(menu, password);
        AppDriver.click(menu, OK);
        return menu;
    }

    /** The first Compose switch on the screen. */
    static SemanticsNode switchNode(View v) {
        // At a Compose host (ViewRootForTest) it searches the unmerged semantics tree, which keeps
        // nodes that merging would fold into a parent. Child views are searched only while nothing
        // has been found.
        SemanticsNode found = null;
        if (v instanceof ViewRootForTest) {
            found = switchNode(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = switchNode(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    /**
     * The first node in depth-first order with a ToggleableState is returned, so a checkbox before
     * the switch would be taken instead.
     */
    private static SemanticsNode switchNode(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = switchNode(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A delete-account text without the login placeholder still shows on the confirmation step. */
    @Test
    public void deleteConfirmationShowsATextWithoutTheLogin() {
        // Without the placeholder the text must show as given, so the wait below looks for its
        // opening words.
        StandIn.backend().state().putCmsText(CmsMessageInformation.DELETE_YOUR_ACCOUNT_OF_MI_CLARO.getValue(),
                "<p>Al eliminar su cuenta de Mi Claro perderá el acceso a sus servicios.</p>");
        Activity delete = AreaSteps.open(profile(), "Texto mobile delete account text",
                "com.raldelix.miclaro.controller.deleteaccount.DeleteAccountReasonActivity");
        assertTrue(AppDriver.screenText(delete), AreaSteps.waitForText(delete, "Tengo otra cuenta"));
        AppDriver.click(delete, "Tengo otra cuenta");
        AppDriver.click(delete, "Send");
        assertTrue(AppDriver.screenText(delete), AreaSteps.waitForText(delete, "Al eliminar su cuenta de Mi Claro"));
    }
}
