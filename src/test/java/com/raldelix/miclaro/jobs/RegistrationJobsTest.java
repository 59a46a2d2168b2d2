package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import stubs.backend.RegistrationRoutesView;

/**
 * Jobs of jobs.md §2 B (registration, credential recovery, chat bot), each from the program's
 * start against the backend stand-in.
 */
@RunWith(StartPathRunner.class)
public class RegistrationJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Job 17: the login screen's chat button opens the anonymous chat bot page that the backend gives. */
    @Test
    public void chatButtonOpensTheAnonymousChatBot() {
        Activity login = AppDriver.launch();
        // The session count is read before the press so the wait below looks for exactly one new
        // session, whatever earlier tests opened: with two before, it waits for three.
        int before = RegistrationRoutesView.chatSessions().size();
        AppDriver.press(login.findViewById(R.id.chat_bot_fab));
        Intent intent = AppDriver.nextStarted(login);
        // The started intent's target is checked by class name before following it, so a wrong
        // destination fails here rather than at a later screen check.
        assertEquals("com.raldelix.miclaro.controller.ClaroChatBotActivity", intent.getComponent().getClassName());
        Activity chat = AppDriver.follow(login, intent);
        // The screen text opens with the activity's simple name and then its title, so this ties
        // the page to the chat activity titled Chat.
        assertTrue(AppDriver.screenText(chat), AppDriver.screenText(chat).startsWith("== ClaroChatBotActivity\nChat\n"));
        assertTrue("No chat session opened; screen:\n" + AppDriver.screenText(chat), AppDriver.waitUntil(chat,
                () -> RegistrationRoutesView.chatSessions().size() == before + 1, AppDriver.TIMEOUT_MS));
        List<String> sessions = RegistrationRoutesView.chatSessions();
        // The newest session is the last in the list; its URL is the one the WebView must end up
        // loading.
        String url = sessions.get(sessions.size() - 1);
        WebView web = chat.findViewById(R.id.chat_bot_webView);
        // Robolectric's WebView shadow records the last URL passed to it, which the poll compares
        // against the session's URL.
        assertTrue("The chat page is not loaded; screen:\n" + AppDriver.screenText(chat), AppDriver.waitUntil(chat,
                () -> url.equals(Shadows.shadowOf(web).getLastLoadedUrl()), AppDriver.TIMEOUT_MS));
    }
    /** Waits until activity has started className (passing over other started intents); that intent. */
    private static Intent started(Activity activity, String className) {
        // A one-element array lets the lambda hand the found intent out, since a captured local
        // must stay effectively final.
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(activity, () -> {
            Intent next;
            while ((next = AppDriver.nextStarted(activity)) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
                // A non-matching intent is taken off the shadow's started-activity queue, so the
                // scan can move on to the intent started after it.
                Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // Returning false makes waitUntil run the app further and poll again until TIMEOUT_MS
            // runs out.
            return false;
        }, AppDriver.TIMEOUT_MS);
        // On timeout found[0] is still null, and the message shows what the screen held instead.
        org.junit.Assert.assertNotNull(className + " was not started; screen:\n" + AppDriver.screenText(activity), found[0]);
        return found[0];
    }

    /** Job 16: the e-mailed link opens the new-password form for the account; the new password then logs in. */
    @Test
    public void emailedLinkSetsANewPassword() {
        stubs.backend.BackendState state = StandIn.backend().state();
        // A customer of its own, so the change can be read from c.password without touching the
        // demo user's credentials.
        stubs.backend.BackendState.Customer c = state.addCustomer("olvido", "Vieja1234", "olvido@example.com", "Eva", "Eva Cruz", "00998877665");
        String token = RegistrationRoutesView.mailRecoveryLink(c.userId);
        // The link of the recovery mail, as the system hands it to the app (ACTION_VIEW with ?token=).
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/recover?token=" + token));
        // An explicit class name sends the view intent straight to the token activity instead of
        // relying on intent resolution.
        link.setClassName("com.raldelix.miclaro", "com.raldelix.miclaro.controller.recoverpassword.ChangePasswordWithTokenActivity");
        AppDriver.online();
        // setup() takes the activity through create, start and resume at once, so
        // AppDriver.online() is called before it.
        Activity change = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(
                "com.raldelix.miclaro.controller.recoverpassword.ChangePasswordWithTokenActivity"), link).setup().get();
        assertTrue("No new-password form; screen:\n" + AppDriver.screenText(change),
                AppDriver.waitUntil(change, () -> change.findViewById(R.id.password_edittext) != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(change);
        AppDriver.type((android.widget.EditText) change.findViewById(R.id.password_edittext), "Nueva5678");
        // A confirmation that differs: the app's mismatch message, and no saving; it goes once they match.
        android.widget.EditText confirmation = change.findViewById(R.id.password_confirmation_edittext);
        // Differs from the password only in its last digit, enough to trigger the mismatch.
        AppDriver.type(confirmation, "Nueva5679");
        AppDriver.settle(change);
        String mismatch = state.cmsText(com.raldelix.miclaro.entities.payments.CmsMessageInformation.PASSWORD_CONFIRMATION_NOT_MATCH.getValue());
        assertTrue(AppDriver.screenText(change), AppDriver.screenText(change).contains(mismatch));
        // The disabled continue button is what keeps a mismatched pair from being sent.
        org.junit.Assert.assertFalse(change.findViewById(R.id.continue_button).isEnabled());
        // Erased first so the field holds only the matching confirmation.
        AreaSteps.erase(confirmation);
        AppDriver.type(confirmation, "Nueva5678");
        AppDriver.settle(change);
        org.junit.Assert.assertFalse("The mismatch message stays; screen:\n" + AppDriver.screenText(change),
                AppDriver.screenText(change).contains(mismatch));
        AppDriver.press(change.findViewById(R.id.continue_button));
        boolean changed = AppDriver.waitUntil(change, () -> "Nueva5678".equals(c.password), AppDriver.TIMEOUT_MS);
        assertTrue("The password did not change; screen:\n" + AppDriver.screenText(change), changed);
        String done = state.cmsText("mobile.successful.change.password.with.token");
        assertTrue("No success notice; screen:\n" + AppDriver.screenText(change),
                AppDriver.waitUntil(change, () -> AppDriver.screenText(change).contains(done), AppDriver.TIMEOUT_MS));
    }

    /** From the start: the login screen's "forgot" link, then the document typed and sent; the recovery screen. */
    private static Activity recoverWith(String document) {
        Activity login = AppDriver.launch();
        AppDriver.press(login.findViewById(R.id.forgot_password_view));
        Activity recover = AreaSteps.follow(login, "com.raldelix.miclaro.controller.recoverpassword.RecoverCredentialsActivity");
        AppDriver.type((android.widget.EditText) recover.findViewById(R.id.input_view), document);
        AppDriver.press(recover.findViewById(R.id.continue_button));
        return recover;
    }

    /**
     * Job 15: the account's holder gives the document and gets the recovery link mailed to the
     * account's address (a holder of services without a user is told the document has no account);
     * where that address is duplicated, the holder proves a line with the code texted to it and
     * confirms a new address with the code mailed there.
     */
    @Test
    public void documentOfTheAccountGetsTheRecoveryMail() {
        stubs.backend.BackendState state = StandIn.backend().state();
        // A holder with services but no user yet has no account to recover: the app's message, and no mail.
        stubs.backend.BackendState.Customer none = state.addCustomer("sinusuario", "Sinusuario1", "sinusuario@example.com", "Ana", "Ana Ruiz", "00223344999");
        // A null login makes a holder with services but no user, which recovery must refuse.
        none.login = null;
        state.addSubscription(none, "7875509998", "PREPAID", "Prepago");
        Activity refused = recoverWith(none.documentIdentifier);
        assertTrue(AppDriver.screenText(refused), AreaSteps.waitForText(refused, state.cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.INVALID_DOCUMENT_MESSAGE.getValue())));
        // No recovery token for that user id shows that no mail was issued.
        org.junit.Assert.assertNull(RegistrationRoutesView.lastRecoveryToken(none.userId));
        stubs.backend.BackendState.Customer c = state.customerByLogin(StandIn.DEMO_USER);
        // The template carries an {email_address} placeholder; the wait below expects the app to
        // fill it with the account's address.
        state.putCmsText("mobile.recover.credentials.successful.message", "Le enviamos un enlace a {email_address}.");
        // The previous token is read first so the check after the wait proves a new one was
        // issued, not an old one reused.
        String before = RegistrationRoutesView.lastRecoveryToken(c.userId);
        Activity recover = recoverWith(c.documentIdentifier);
        assertTrue("No mail sent; screen:\n" + AppDriver.screenText(recover), AppDriver.waitUntil(recover,
                () -> AppDriver.screenText(recover).contains("Le enviamos un enlace a " + c.email + "."), AppDriver.TIMEOUT_MS));
        assertTrue(RegistrationRoutesView.lastRecoveryToken(c.userId) != null
                && !RegistrationRoutesView.lastRecoveryToken(c.userId).equals(before));

        stubs.backend.BackendState.Customer d = state.addCustomer("repetido", "Repetido1", "compartido@example.com", "Iván", "Iván Mora", "00556677889");
        // Flagging the address as duplicated turns the recovery into the line and address
        // validation below instead of a mail.
        d.duplicatedEmail = true;
        state.addSubscription(d, "7875507777", "POSTPAID", "Plan");
        Activity again = recoverWith(d.documentIdentifier);
        // The notice that the account's address is duplicated (status 24), whose button goes on.
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, state.cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.VALIDATE_LATER.getValue())));
        // The continue button is looked up inside that fragment's view, so a continue button of
        // another fragment is not pressed.
        AppDriver.press(shown(again, "AssistanceGeneralInformationFragment").findViewById(R.id.continue_button));
        // The click runs only once the service choice shows, thanks to the short-circuit.
        assertTrue(AppDriver.screenText(again), AreaSteps.waitForText(again, "Servicio móvil") && AppDriver.click(again, "Servicio móvil"));
        AppDriver.settle(again);
        // The host recreates the screen (a rotation): the flow goes on where it was.
        Activity turned = AreaSteps.recreate(again);
        android.view.View line = shown(turned, "WirelessServiceValidationFragment");
        // The postpaid line added to this customer above, the line being proved.
        AppDriver.type((android.widget.EditText) line.findViewById(R.id.input_view), "7875507777");
        AppDriver.press(line.findViewById(R.id.continue_button));
        assertTrue("No code texted; screen:\n" + AppDriver.screenText(turned), AppDriver.waitUntil(turned,
                () -> RegistrationRoutesView.registrationLineCode("7875507777") != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(turned);
        android.view.View lineCode = shown(turned, "TokenValidationFragment");
        AppDriver.type((android.widget.EditText) lineCode.findViewById(R.id.validation_key_view), RegistrationRoutesView.registrationLineCode("7875507777"));
        AppDriver.press(lineCode.findViewById(R.id.continue_button));
        AppDriver.settle(turned);
        android.view.View email = shown(turned, "DuplicatedEmailValidationFragment");
        AppDriver.type((android.widget.EditText) email.findViewById(R.id.input_view), "ivan.mora@example.com");
        AppDriver.press(email.findViewById(R.id.continue_button));
        assertTrue("No code mailed; screen:\n" + AppDriver.screenText(turned), AppDriver.waitUntil(turned,
                () -> RegistrationRoutesView.registrationEmailCode("ivan.mora@example.com") != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(turned);
        // The second token screen, for the mailed code; shown keeps the last matching fragment in
        // the manager's list.
        android.view.View emailCode = shown(turned, "TokenValidationFragment");
        AppDriver.type((android.widget.EditText) emailCode.findViewById(R.id.validation_key_view),
                RegistrationRoutesView.registrationEmailCode("ivan.mora@example.com"));
        AppDriver.press(emailCode.findViewById(R.id.continue_button));
        // Both effects are required: the new address stored and the duplicated flag cleared.
        assertTrue("Not changed; screen:\n" + AppDriver.screenText(turned), AppDriver.waitUntil(turned,
                () -> "ivan.mora@example.com".equals(d.email) && !d.duplicatedEmail, AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.screenText(turned), AreaSteps.waitForText(turned, state.cmsText(
                com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMAIL_VALIDATED_SUCCESS.getValue())));
    }

    /** The view of the shown fragment of activity whose class has simpleName, once it shows. */
    private static android.view.View shown(Activity activity, String simpleName) {
        android.view.View[] view = new android.view.View[1];
        AppDriver.waitUntil(activity, () -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only fragments whose view exists count, since a fragment can be attached before
                // its view is created.
                if (f.getClass().getSimpleName().equals(simpleName) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        }, AppDriver.TIMEOUT_MS);
        // The failure is thrown here with the screen text, so callers always get a non-null view.
        if (view[0] == null) {
            throw new AssertionError(simpleName + " is not shown:\n" + AppDriver.screenText(activity));
        }
        return view[0];
    }

    /**
     * Job 14: from the login screen's link, the holder of a document with services but no user gives
     * the document, accepts the privacy notice, confirms an e-mail with the code mailed, chooses a user
     * name and password, proves the home service by its last bill's amount, and then logs in with them.
     */
    @Test
    public void newUserRegistersAndLogsIn() {
        stubs.backend.BackendState state = StandIn.backend().state();
        stubs.backend.BackendState.Customer c = state.addCustomer("nuevo", "Nuevo1234", "nuevo@example.com", "Rosa", "Rosa Díaz", "00223344556");
        // A null login is the precondition for registering: services but no user yet.
        c.login = null;
        state.addSubscription(c, "7875509999", "PREPAID", "Prepago");
        stubs.backend.BackendState.Subscription home = state.addSubscription(c, "7875509990", "ADSL", "Internet");
        // A wired home service with a stored last bill amount, which the registration later asks
        // for as proof.
        home.categoryType = "WIRED";
        home.lastBillAmount = 41.25;
        // The template's {attempts} placeholder lets the test check the count of tries left after
        // a wrong code.
        state.putCmsText(com.raldelix.miclaro.entities.payments.CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_INVALID_TOKEN.getValue(),
                "Código incorrecto; le quedan {attempts} intentos.");
        Activity login = AppDriver.launch();
        AppDriver.press(login.findViewById(R.id.register_container));
        Activity register = AreaSteps.follow(login, "com.raldelix.miclaro.controller.register.RegisterActivity");
        AppDriver.type((android.widget.EditText) register.findViewById(R.id.input_view), c.documentIdentifier);
        AppDriver.press(register.findViewById(R.id.continue_button));
        AreaSteps.readPolicyToItsEnd(register);
        assertTrue("No privacy notice; screen:\n" + AppDriver.screenText(register),
                AppDriver.waitUntil(register, () -> AppDriver.click(register, "Accept"), AppDriver.TIMEOUT_MS));
        assertTrue(AreaSteps.waitForText(register, state.cmsText("mobile.register.validation.email.input.title")));
        AppDriver.typeInto(register, "rosa.diaz@example.com");
        AppDriver.press(shown(register, "EmailValidationFragment").findViewById(R.id.continue_button));
        assertTrue(AppDriver.waitUntil(register,
                () -> RegistrationRoutesView.registrationEmailCode("rosa.diaz@example.com") != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(register);
        android.view.View codeScreen = shown(register, "TokenValidationFragment");
        android.widget.EditText emailCode = codeScreen.findViewById(R.id.validation_key_view);
        String code = RegistrationRoutesView.registrationEmailCode("rosa.diaz@example.com");
        // A wrong code first: the app tells the tries left (3 - 1).
        AppDriver.type(emailCode, code.equals("000000") ? "111111" : "000000");
        AppDriver.press(codeScreen.findViewById(R.id.continue_button));
        assertTrue(AppDriver.screenText(register), AreaSteps.waitForText(register, "Código incorrecto; le quedan 2 intentos."));
        AreaSteps.erase(emailCode);
        AppDriver.type(emailCode, code);
        AppDriver.press(codeScreen.findViewById(R.id.continue_button));
        // The user name field appears only once the right code is accepted.
        assertTrue(AppDriver.waitUntil(register, () -> register.findViewById(R.id.username_edittext) != null, AppDriver.TIMEOUT_MS));
        AppDriver.settle(register);
        android.view.View credentials = shown(register, "UserCredentialsValidationFragment");
        AppDriver.type((android.widget.EditText) credentials.findViewById(R.id.username_edittext), "rosadiaz");
        AppDriver.type((android.widget.EditText) credentials.findViewById(R.id.password_edittext), "rosa5678x");
        AppDriver.type((android.widget.EditText) credentials.findViewById(R.id.password_confirmation_edittext), "rosa5678x");
        AppDriver.press(credentials.findViewById(R.id.continue_button));
        assertTrue("No service choice; screen:\n" + AppDriver.screenText(register),
                AreaSteps.waitForText(register, "Servicio móvil"));
        // The host recreates the screen (a rotation): the data given so far stays for the registration.
        Activity turned = AreaSteps.recreate(register);
        // The home service proves itself by its last bill's amount; a wrong amount first shows the app's message.
        assertTrue(AppDriver.click(turned, "Servicio residencial"));
        AppDriver.settle(turned);
        android.view.View bill = shown(turned, "WiredServiceValidationFragment");
        android.widget.EditText amount = bill.findViewById(R.id.input_view);
        // 41.2 is not the stored 41.25, so the app must refuse it.
        AppDriver.type(amount, "41.2");
        AppDriver.press(bill.findViewById(R.id.continue_button));
        assertTrue(AppDriver.screenText(turned), AppDriver.waitUntil(turned,
                () -> bill.findViewById(R.id.invalid_amount_error_message_view).isShown(), AppDriver.TIMEOUT_MS));
        // A null login shows the refused amount created no user.
        org.junit.Assert.assertNull(c.login);
        // The field is not erased: appending 5 to 41.2 gives 41.25, the stored last bill amount.
        AppDriver.type(amount, "5");
        AppDriver.press(bill.findViewById(R.id.continue_button));
        assertTrue("No user created; screen:\n" + AppDriver.screenText(turned),
                AppDriver.waitUntil(turned, () -> "rosadiaz".equals(c.login), AppDriver.TIMEOUT_MS));
        assertEquals("rosa5678x", c.password);
        assertEquals("rosa.diaz@example.com", c.email);
        assertTrue("No success notice; screen:\n" + AppDriver.screenText(turned), AreaSteps.waitForText(turned,
                state.cmsText("mobile.register.success.status.diclaimer.text")));
        AppDriver.press(turned, R.id.continue_button);
        assertTrue(turned.isFinishing());
        // The finished registration's result goes back to the login screen before logging in
        // there.
        AppDriver.returnResult(login, turned);
        AppDriver.logIn(login, "rosadiaz", "rosa5678x");
        // Login success means the next started intent targets the main menu activity.
        assertTrue("The new user did not log in; screen:\n" + AppDriver.screenText(login), AppDriver.waitUntil(login, () -> {
            Intent next = AppDriver.nextStarted(login);
            return next != null && AppDriver.MENU_ACTIVITY.equals(next.getComponent().getClassName());
        }, AppDriver.TIMEOUT_MS));
    }
}
