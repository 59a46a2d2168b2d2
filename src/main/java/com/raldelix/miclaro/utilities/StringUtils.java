package com.raldelix.miclaro.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.networking.ServiceErrorCodes;

import java.util.Calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Static checks on text and input fields (empty, numeric, phone number, e-mail, amount, card
 * expiration date), on activities and dialogs (still usable), the enum entries helper used by the
 * enums, and the credit card terminal error dialog.
 */
public final class StringUtils {

    /** Puerto Rico numbers have ten digits, e.g. (787) 111-0000. */
    private static final int PHONE_NUMBER_DIGITS = 10;

    private StringUtils() {
    }

    // region Text

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True when at least one of the texts is null or empty.
     */
    public static boolean isEmpty(CharSequence... texts) {
        return isAnyEmpty(texts);
    }

    public static boolean isEmpty(TextView field) {
        return isViewEmpty(field);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True when at least one of the texts is null or empty.
     */
    public static boolean isNullOrEmpty(CharSequence... texts) {
        return isAnyEmpty(texts);
    }

    public static boolean isEmptyArray(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * True when at least one of the texts is null or empty.
     */
    public static boolean isAnyEmpty(CharSequence... texts) {
        if (texts == null) {
            return true;
        }
        for (CharSequence text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyNullOrEmpty(CharSequence... texts) {
        return isAnyEmpty(texts);
    }

    /**
     * True when every one of the texts is null or empty.
     */
    public static boolean isAllEmpty(CharSequence... texts) {
        if (texts == null) {
            return true;
        }
        for (CharSequence text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isViewEmpty(TextView field) {
        return field == null || TextUtils.isEmpty(field.getText());
    }

    public static boolean isFieldEmpty(TextView field) {
        return isViewEmpty(field);
    }

    /**
     * True when at least one of the fields has no text.
     */
    public static boolean anyFieldEmpty(TextView... fields) {
        if (fields == null) {
            return true;
        }
        for (TextView field : fields) {
            if (isViewEmpty(field)) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region Numbers and formats

    /**
     * True for a whole number with an optional minus sign, such as the server error codes "604"
     * and "-9007", so that Integer.parseInt can read it.
     */
    public static boolean isNumeric(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String value = text.toString().trim();
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True when the text is a number, decimals allowed ("12", "12.5").
     */
    public static boolean isValidNumber(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Double.parseDouble(text.toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for a plain money amount greater than zero.
     */
    public static boolean isValidAmount(CharSequence amount) {
        if (!isValidNumber(amount)) {
            return false;
        }
        return Double.parseDouble(amount.toString().trim()) > 0d;
    }

    /**
     * A password counts as invalid when it is empty or only blanks.
     */
    public static boolean isPasswordInvalid(CharSequence password) {
        return isBlank(password);
    }

    /**
     * Checks a service (phone) number as typed, formatting included: "(787) 111-0000" and
     * "7871110000" are both valid, since only the ten digits count.
     *
     * @param allowEmpty when true, an empty number is accepted
     */
    public static boolean isValidPhoneNumber(CharSequence number, boolean allowEmpty) {
        if (TextUtils.isEmpty(number)) {
            return allowEmpty;
        }
        String text = number.toString();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits++;
            } else if (c != ' ' && c != '(' && c != ')' && c != '-') {
                return false;
            }
        }
        return digits == PHONE_NUMBER_DIGITS;
    }

    public static boolean isValidPhone(CharSequence number, boolean allowEmpty) {
        return isValidPhoneNumber(number, allowEmpty);
    }

    public static boolean isValidServiceNumber(CharSequence number, boolean allowEmpty) {
        return isValidPhoneNumber(number, allowEmpty);
    }

    public static boolean isValidInput(CharSequence number, boolean allowEmpty) {
        return isValidPhoneNumber(number, allowEmpty);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    /**
     * A card expiration date "MM/YY" is valid when the month is 1 to 12 and the month has not
     * ended yet ("08/27" is valid until the end of August 2027).
     */
    public static boolean isValidExpirationDate(CharSequence expirationDate) {
        if (TextUtils.isEmpty(expirationDate)) {
            return false;
        }
        String[] parts = expirationDate.toString().trim().split("/");
        if (parts.length != 2) {
            return false;
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(parts[0].trim());
            year = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (month < 1 || month > 12) {
            return false;
        }
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && month >= currentMonth);
    }

    // endregion

    // region Activities and dialogs

    /**
     * True while the activity can still show windows: not null, not finishing, not destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    /**
     * True for a dialog that exists and is on screen, so it may be dismissed.
     */
    public static boolean isValidDialog(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return isValidDialog(dialog);
    }

    // endregion

    // region Credit card errors

    /**
     * Deals with the credit card errors that name the card: a card that the server no longer
     * finds (604) gets the "card ending in <terminal> not found" dialog. Returns true when the
     * error was handled here, false when the caller must show its own message.
     */
    public static boolean handleTerminalError(MessageError messageError, Activity activity, String terminal) {
        if (messageError == null || activity == null || !isNumeric(messageError.getCode())) {
            return false;
        }
        int code = Integer.parseInt(messageError.getCode().trim());
        if (code == ServiceErrorCodes.CREDIT_CARD_NOT_FOUND) {
            AppUtils.showMessageDialog(activity, R.string.empty_title,
                    String.format(activity.getString(R.string.credit_card_not_found), terminal),
                    R.string.close_capitalized);
            return true;
        }
        return false;
    }

    public static boolean tryHandleCreditCardError(MessageError messageError, Activity activity, String terminal) {
        return handleTerminalError(messageError, activity, terminal);
    }

    // endregion

    // region Enum entries

    /**
     * The entries list of an enum, built from its values() (Kotlin's EnumEntries).
     */
    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntriesOf(E[] values) {
        return enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> toEntries(E[] values) {
        return enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> toEnumEntries(E[] values) {
        return enumEntries(values);
    }

    // endregion

    /** The lite session's register prompt (ScreenPiecesKt.RegisterScreen). */
    public static void RegisterScreen(com.raldelix.miclaro.presentation.viewmodels.RegisterPromptUiState uiState,
            kotlin.jvm.functions.Function0<?> onRegisterClick, kotlin.jvm.functions.Function0<?> onCloseSessionClick,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ScreenPiecesKt.RegisterScreen(uiState, onRegisterClick, onCloseSessionClick, modifier, composer, changed, defaults);
    }

    /** One option of the validation options list, in a clickable row (OptionPieces.OptionItem). */
    public static void OptionItem(String text, kotlin.jvm.functions.Function0<?> onClick,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        OptionPieces.OptionItem(text, onClick, composer, changed, defaults);
    }

    /** The lite login's profile prompt (OptionPieces.LiteLoginNumberContent). */
    public static void LiteLoginNumberContent(com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel viewModel,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        OptionPieces.LiteLoginNumberContent(viewModel, modifier, composer, changed, defaults);
    }
}
