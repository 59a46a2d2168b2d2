package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

    /** Job 52: the wallet lists the saved cards; a card swiped left and confirmed is deleted and leaves the list. */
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
        // The request leaves from a pool thread, so the stand-in's state shows the deletion.
        assertTrue(pressInDialog(wallet.getString(R.string.accept)));
        long end = System.currentTimeMillis() + AppDriver.TIMEOUT_MS;
        while (demoCards().contains("4111111111111111") && System.currentTimeMillis() < end) {
            SystemClock.sleep(50);
        }
        assertFalse("The stand-in still holds the deleted card", demoCards().contains("4111111111111111"));
        assertTrue(demoCards().contains("5500000000000004"));
        String deleted = wallet.getString(R.string.credit_card_deleted_successfully, "1111");
        assertTrue(waitFor(wallet, () -> AppDriver.screenText(wallet).contains(deleted), AppDriver.TIMEOUT_MS));
        // Closed, the message leaves the screen at rest: a Compose frame still pending when a test ends is
        // lost with the looper's reset, and Compose then stays still in the next tests of this JVM.
        assertTrue(pressInDialog(wallet.getString(R.string.close_capitalized)));
        assertTrue(AppDriver.screenText(wallet), waitFor(wallet, () -> !AppDriver.screenText(wallet).contains("1111")
                && AppDriver.screenText(wallet).contains("\u2022\u2022\u2022\u2022 0004"), AppDriver.TIMEOUT_MS));
    }

    /** The wallet as a person opens it: the profile tab, then its "My cards" entry. */
    static Activity openWallet(Activity menu) {
        assertTrue(AppDriver.click(menu, "Perfil"));
        assertTrue(AppDriver.screenText(menu), waitFor(menu, () -> AppDriver.screenText(menu).contains("My cards"), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(menu, "My cards"));
        return AreaSteps.follow(menu, "com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity");
    }

    /** Opens the wallet and taps the card that ends in terminal: its management screen. */
    static Activity manageCard(String terminal) {
        Activity wallet = openWallet(AppDriver.loggedIn());
        String row = "\u2022\u2022\u2022\u2022 " + terminal;
        assertTrue(AppDriver.screenText(wallet), waitFor(wallet, () -> AppDriver.screenText(wallet).contains(row), AppDriver.TIMEOUT_MS));
        assertTrue(AppDriver.click(wallet, row));
        return AreaSteps.follow(wallet, "com.raldelix.miclaro.controller.ManageCreditCardActivity");
    }

    static CardRoutes.Card demoCard(String terminal) {
        BackendState state = StandIn.backend().state();
        for (CardRoutes.Card c : CardRoutes.cards(state, state.customerByLogin(StandIn.DEMO_USER).userId)) {
            if (c.terminal.equals(terminal)) {
                return c;
            }
        }
        return null;
    }

    /** Job 53: a card's security code is changed after the customer's password. */
    @Test
    public void securityCodeIsChangedWithThePassword() {
        Activity manage = manageCard("0004");
        AppDriver.press(manage, R.id.options_icon);
        AppDriver.type(manage, R.id.cvv_number_view, "987");
        AppDriver.press(manage, R.id.action_button);
        assertTrue(AppDriver.typeInto(manage, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(manage, manage.getString(R.string.accept)));
        Activity done = AreaSteps.follow(manage, "com.raldelix.miclaro.controller.ManageCreditCardSuccessful");
        assertTrue(AppDriver.screenText(done), AppDriver.screenText(done).contains(done.getString(R.string.finish)));
        assertEquals("987", demoCard("0004").cvv);
    }

    /** Job 54: a pending card is validated by the code of the bank's charge; a wrong code first shows the app's message. */
    @Test
    public void cardIsValidatedByTheChargeCode() {
        Activity manage = manageCard("9424");
        AppDriver.press(manage, R.id.action_button);
        Activity validate = AreaSteps.follow(manage, "com.raldelix.miclaro.controller.ValidateCreditCardActivity");
        assertTrue(AppDriver.screenText(validate), AppDriver.waitUntil(validate,
                () -> validate.findViewById(R.id.validation_key_view).isShown(), AppDriver.TIMEOUT_MS));
        String code = demoCard("9424").code;
        AppDriver.type(validate, R.id.validation_key_view, code.startsWith("1") ? "200000" : "100000");
        AppDriver.press(validate, R.id.confirm_button);
        assertTrue("No message for the wrong code:\n" + AppDriver.screenText(validate), AppDriver.waitUntil(validate,
                () -> validate.findViewById(R.id.invalid_token_error_view).isShown(), AppDriver.TIMEOUT_MS));
        assertEquals("PENDING", demoCard("9424").status);
        AppDriver.type(validate, R.id.validation_key_view, code);
        AppDriver.press(validate, R.id.confirm_button);
        AreaSteps.follow(validate, "com.raldelix.miclaro.controller.ValidateCreditCardAssistanceInformationActivity");
        assertEquals("APPROVED", demoCard("9424").status);
    }

    /**
     * Job 55: a card registered in place of a blocked one is saved, waits for its code and is listed back in the wallet;
     * the blocked card's number, saved already, shows the stand-in's reason.
     */
    @Test
    public void newCardIsRegisteredAndListed() {
        Activity menu = AppDriver.loggedIn();
        Activity wallet = openWallet(menu);
        assertTrue(AppDriver.screenText(wallet), waitFor(wallet, () -> AppDriver.click(wallet, "\u2022\u2022\u2022\u2022 0002"), AppDriver.TIMEOUT_MS));
        Activity manage = AreaSteps.follow(wallet, "com.raldelix.miclaro.controller.ManageCreditCardActivity");
        AppDriver.press(manage, R.id.action_button);
        Activity bank = AreaSteps.follow(manage, "com.raldelix.miclaro.controller.CreditCardOnlineApprovalBankInformationActivity");
        AppDriver.press(bank, R.id.continue_button);
        Activity register = AreaSteps.follow(bank, "com.raldelix.miclaro.controller.RegisterCreditCardActivity");
        // First the blocked card's own number, saved already: the stand-in's reason shows, and the number is corrected.
        AppDriver.type(register, R.id.card_number_view, "4000000000000002");
        AppDriver.type(register, R.id.card_expiration_number_view, "1230");
        AppDriver.type(register, R.id.cvv_number_view, "654");
        AppDriver.type(register, R.id.id_number_view, "00112345678");
        AppDriver.press(register, R.id.continue_button);
        assertTrue(AppDriver.screenText(register), AppDriver.typeInto(register, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(register, register.getString(R.string.accept)));
        assertTrue(AppDriver.screenText(register), AreaSteps.waitForText(register, "La tarjeta ya está registrada"));
        assertTrue(AppDriver.click(register, register.getString(R.string.accept)));
        AreaSteps.erase(register.findViewById(R.id.card_number_view));
        AppDriver.type(register, R.id.card_number_view, "5105105105105100");
        AppDriver.press(register, R.id.continue_button);
        assertTrue(AppDriver.screenText(register), AppDriver.typeInto(register, StandIn.DEMO_PASSWORD));
        assertTrue(AppDriver.click(register, register.getString(R.string.accept)));
        Activity done = AreaSteps.follow(register, "com.raldelix.miclaro.controller.ManageCreditCardSuccessful");
        assertEquals("PENDING", demoCard("5100").status);
        assertEquals("12/30", demoCard("5100").expirationDate);
        assertTrue(AppDriver.screenText(done), AppDriver.screenText(done).contains("5100"));
        AppDriver.press(done, R.id.after_button);
        Activity[] back = {wallet, manage, bank, register, done};
        for (int i = back.length - 1; i > 0; i--) {
            assertTrue(back[i].isFinishing());
            shadowOf(back[i - 1]).receiveResult(back[i].getIntent(), shadowOf(back[i]).getResultCode(), shadowOf(back[i]).getResultIntent());
        }
        // The fifth card lies below the small screen's fold: the list is dragged up as a finger would.
        assertTrue(waitFor(wallet, () -> drag(wallet, "\u2022\u2022\u2022\u2022 0002", 0, -300)
                && AppDriver.screenText(wallet).contains("\u2022\u2022\u2022\u2022 5100"), AppDriver.TIMEOUT_MS));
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
        synchronized (state) {
            for (CardRoutes.Card c : CardRoutes.cards(state, state.customerByLogin(StandIn.DEMO_USER).userId)) {
                sb.append(c.accountNumber).append(' ');
            }
        }
        return sb.toString();
    }

    /** Drags the Compose node that shows text leftwards by half the screen, as a finger would. */
    static boolean swipeLeft(Activity activity, String text) {
        return drag(activity, text, -400, 0);
    }

    /** Drags the Compose node that shows text by dx, dy in 20 steps, from near its right edge, as a finger would. */
    static boolean drag(Activity activity, String text, float dx, float dy) {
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
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + i * dx / 20, y + i * dy / 20, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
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
