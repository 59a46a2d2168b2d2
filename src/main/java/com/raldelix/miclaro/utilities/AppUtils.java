package com.raldelix.miclaro.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.authentication.FingerprintAuthCallback;
import com.raldelix.miclaro.authentication.fingerprint.FingerprintCipherManager;
import com.raldelix.miclaro.authentication.fingerprint.FingerprintPreferences;
import com.raldelix.miclaro.authentication.fingerprint.gms.GmsAuthCallback;
import com.raldelix.miclaro.authentication.fingerprint.gms.GmsAuthUtils;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.ClaroChatBotActivity;
import com.raldelix.miclaro.controller.transactions.SuspendedServiceErrorListener;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder;
import com.raldelix.miclaro.types.TransactionType;

import java.text.Normalizer;
import java.util.Locale;

import app.image.ScaleType;
import securepreferences.EncryptedPreferences;

/**
 * Static helpers shared by the screens: log lines and log tags, error texts, the app's message
 * dialogs (built with CustomDialogBuilder), the password and fingerprint prompt, the soft keyboard,
 * runtime permissions, view sizing, the encrypted preference files (EncryptedPreferences) and a few
 * number and unit conversions.
 */
public final class AppUtils {

    /** Request code of the contacts permission prompt; onRequestPermissionsResult handlers test 5. */
    private static final int CONTACTS_PERMISSION_REQUEST_CODE = 5;

    /** Request code of the camera permission prompt; ServiceSummaryDashboardFragment tests 6. */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 6;

    /** Values at or above this many MB are shown in GB, as Offer.getSize does. */
    private static final float MEGABYTES_PER_GIGABYTE = 1024f;

    private static final String DEFAULT_LOG_TAG = "MiClaro";

    private AppUtils() {
    }

    // region Logging

    /**
     * Writes one log line at the given android.util.Log priority. A null tag or message is logged
     * as text, so callers can pass getMessage() of any exception.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_LOG_TAG : tag, String.valueOf(message));
    }

    public static void logMessage(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    public static void logWithLevel(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    public static void logError(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    public static void writeLog(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    /**
     * Used by androidx.navigation.o_2.reportApiError with the log priority first, then the tag and the text.
     */
    public static void reportError(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    /**
     * Builds "fully.qualified.Class.method() - label", the same form WidgetUtils writes by hand
     * (className + ".deleteSharedPreferencesForWidgets() - key"). A method name given with its
     * leading dot, such as ".onPostExecute()", is not doubled.
     */
    public static String buildLogTag(Class<?> caller, String method, String label) {
        String className = caller == null ? "" : caller.getName();
        String methodName = method == null ? "" : method;
        if (!methodName.isEmpty() && !methodName.startsWith(".")) {
            methodName = "." + methodName;
        }
        return className + methodName + " - " + label;
    }

    public static String formatLogMessage(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String buildLogMessage(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String formatLogTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String createTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String buildTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String getLogTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String buildMethodTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String formatTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String createLogTag(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String buildLogPrefix(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    public static String buildTrackingLabel(Class<?> caller, String method, String label) {
        return buildLogTag(caller, method, label);
    }

    // endregion

    // region Error texts

    /**
     * Joins a server error code and its message into the text shown or logged: "message (code)".
     * A null message counts as empty, and an empty code leaves the message alone.
     */
    public static String buildErrorMessage(String code, String message) {
        String text = message == null ? "" : message;
        if (TextUtils.isEmpty(code)) {
            return text;
        }
        return text.isEmpty() ? "(" + code + ")" : text + " (" + code + ")";
    }

    public static String formatErrorMessage(String code, String message) {
        return buildErrorMessage(code, message);
    }

    public static String formatErrorMessage(int code, String message) {
        return buildErrorMessage(String.valueOf(code), message);
    }

    public static String getErrorMessage(String code, String message) {
        return buildErrorMessage(code, message);
    }

    public static String formatError(String code, String message) {
        return buildErrorMessage(code, message);
    }

    public static String formatErrorLog(String code, String message) {
        return buildErrorMessage(code, message);
    }

    public static String formatMessage(String code, String message) {
        return buildErrorMessage(code, message);
    }

    /**
     * The numeric value of a server error code, for ServiceErrorCodes.getErrorStringResId. A
     * missing or non-numeric code gives 0, which that mapping treats as "no message".
     */
    public static int parseErrorCode(String code) {
        if (code == null) {
            return 0;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    // region Dialogs

    /**
     * Walks ContextWrapper bases until an Activity is found; null when there is none.
     */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    private static CharSequence text(Context context, int resId) {
        return resId == 0 ? "" : context.getText(resId);
    }

    /**
     * Shows the app's one-button message dialog. The button runs callback, if any, and the dialog
     * closes in every case. Nothing is shown without a live Activity.
     */
    private static void showOneButtonDialog(Context context, CharSequence title, CharSequence message,
                                            CharSequence buttonText, DialogButtonCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showOneButtonDialog()", "No activity"), String.valueOf(message));
            return;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setDialogTitle(title);
        builder.setDialogMessage(message);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(buttonText);
        builder.setOnPositiveButtonClickCallback(callback);
        builder.build();
    }

    private static void showMessage(Context context, int titleResId, CharSequence message, int buttonResId,
                                    DialogButtonCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showMessage()", "No activity"), String.valueOf(message));
            return;
        }
        showOneButtonDialog(activity, text(activity, titleResId), message, text(activity, buttonResId), callback);
    }

    private static void showMessage(Context context, int titleResId, int messageResId, int buttonResId,
                                    DialogButtonCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showMessage()", "No activity"), String.valueOf(messageResId));
            return;
        }
        showOneButtonDialog(activity, text(activity, titleResId), text(activity, messageResId),
                text(activity, buttonResId), callback);
    }

    /**
     * Adapts a platform click listener to the app dialog. The listener gets a DialogInterface that
     * closes the app dialog, and BUTTON_POSITIVE or BUTTON_NEGATIVE as "which".
     */
    private static DialogButtonCallback adapt(final DialogInterface.OnClickListener listener, final int which) {
        if (listener == null) {
            return null;
        }
        return new DialogButtonCallback() {
            @Override
            public void onButtonClicked(final CustomAlertDialog customAlertDialog) {
                listener.onClick(new DialogInterface() {
                    @Override
                    public void cancel() {
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void dismiss() {
                        customAlertDialog.dismiss();
                    }
                }, which);
            }
        };
    }

    public static void showMessageDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showMessageDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showMessageDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                         DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showAlertDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showAlertDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showAlertDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                       DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showInfoDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInfoDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showInfoDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                      DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showErrorDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showErrorDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showTextDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                  DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showSimpleDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInformativeDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInformativeDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showDialogWithAction(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showDialogWithAction(Context context, int titleResId, CharSequence message, int buttonResId,
                                            DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showDialogWithAction(Context context, int titleResId, CharSequence message, int buttonResId,
                                            DialogInterface.OnClickListener listener) {
        showMessage(context, titleResId, message, buttonResId, adapt(listener, DialogInterface.BUTTON_POSITIVE));
    }

    public static void showResourceMessageDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showErrorMessageDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showErrorMessageDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showAlertDialogWithCallback(Context context, int titleResId, CharSequence message,
                                                   int buttonResId, DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showDialogWithResources(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showDialogWithCallback(Context context, int titleResId, CharSequence message, int buttonResId,
                                              DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showResourceDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInfoDialogWithMessage(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showAlert(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showAlertDialogWithMessageRes(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showAlertDialogWithMessage(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showInformationDialog(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInformationDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                             DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showInformativeTextDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showAlertDialogWithAction(Context context, int titleResId, CharSequence message, int buttonResId,
                                                 DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showMessageDialogWithListener(Context context, int titleResId, CharSequence message,
                                                     int buttonResId, DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showInformativeDialogWithMessage(Context context, int titleResId, CharSequence message,
                                                        int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showSpannedMessageDialog(Context context, int titleResId, CharSequence message, int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    public static void showDialogWithListener(Context context, int titleResId, CharSequence message, int buttonResId,
                                              DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showMessageDialogWithCallback(Context context, int titleResId, CharSequence message,
                                                     int buttonResId, DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    public static void showInfoDialogWithResource(Context context, int titleResId, int messageResId, int buttonResId) {
        showMessage(context, titleResId, messageResId, buttonResId, null);
    }

    public static void showInformationMessageDialog(Context context, int titleResId, CharSequence message,
                                                    int buttonResId) {
        showMessage(context, titleResId, message, buttonResId, null);
    }

    /**
     * BaseActivity.showConfirmDialog passes its title, text and the button text resource; the
     * listener decides what accepting does.
     */
    public static void showConfirmDialog(Context context, int titleResId, CharSequence message, int buttonResId,
                                         DialogButtonCallback callback) {
        showMessage(context, titleResId, message, buttonResId, callback);
    }

    /**
     * Two-button dialog: accept runs positiveCallback, the negativeButtonResId button runs
     * negativeCallback. Both close the dialog.
     */
    public static void showConfirmationDialog(Context context, int titleResId, CharSequence message,
                                              DialogButtonCallback positiveCallback, int negativeButtonResId,
                                              DialogButtonCallback negativeCallback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showConfirmationDialog()", "No activity"), String.valueOf(message));
            return;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setDialogTitle(text(activity, titleResId));
        builder.setDialogMessage(message);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(activity.getText(R.string.accept));
        builder.setOnPositiveButtonClickCallback(positiveCallback);
        builder.setAddNegativeButton(true);
        builder.setNegativeButtonText(text(activity, negativeButtonResId));
        builder.setOnNegativeButtonClickCallback(negativeCallback);
        builder.build();
    }

    public static void showWarningDialog(Context context, int titleResId, CharSequence message,
                                         DialogButtonCallback positiveCallback, int negativeButtonResId,
                                         DialogButtonCallback negativeCallback) {
        showConfirmationDialog(context, titleResId, message, positiveCallback, negativeButtonResId, negativeCallback);
    }

    /**
     * Two-button dialog whose title and message are CMS texts: each CMS key resource comes with
     * the placeholder resource shown until (or unless) the CMS value is loaded.
     */
    public static void showConfirmDialog(Context context, int titleCmsKey, int titlePlaceholderResId,
                                         int messageCmsKey, int messagePlaceholderResId, int positiveButtonResId,
                                         DialogButtonCallback positiveCallback, DialogButtonCallback negativeCallback) {
        showCmsDialog(context, titleCmsKey, titlePlaceholderResId, messageCmsKey, messagePlaceholderResId,
                positiveButtonResId, positiveCallback, negativeCallback);
    }

    public static void showCmsWarningDialog(Context context, int titleCmsKey, int titlePlaceholderResId,
                                            int messageCmsKey, int messagePlaceholderResId, int positiveButtonResId,
                                            DialogButtonCallback positiveCallback,
                                            DialogInterface.OnClickListener negativeListener) {
        showCmsDialog(context, titleCmsKey, titlePlaceholderResId, messageCmsKey, messagePlaceholderResId,
                positiveButtonResId, positiveCallback, adapt(negativeListener, DialogInterface.BUTTON_NEGATIVE));
    }

    private static void showCmsDialog(Context context, int titleCmsKey, int titlePlaceholderResId,
                                      int messageCmsKey, int messagePlaceholderResId, int positiveButtonResId,
                                      DialogButtonCallback positiveCallback, DialogButtonCallback negativeCallback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showCmsDialog()", "No activity"), String.valueOf(messageCmsKey));
            return;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitleFromCms(titleCmsKey, titlePlaceholderResId);
        builder.setMessageFromCms(messageCmsKey, messagePlaceholderResId);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(text(activity, positiveButtonResId));
        builder.setOnPositiveButtonClickCallback(positiveCallback);
        builder.setAddNegativeButton(true);
        builder.setNegativeButtonText(activity.getText(R.string.cancel));
        builder.setOnNegativeButtonClickCallback(negativeCallback);
        builder.build();
    }

    /**
     * Tells the user that a transaction is not available for a suspended service. The text is the
     * CMS message for suspended services; SuspendedServiceErrorListener falls back to a local text
     * per transaction type. The accept button runs onPositiveButtonClick.
     */
    public static void showUnavailableTransactionDialog(Context context, TransactionType transactionType,
                                                        DialogButtonCallback onPositiveButtonClick) {
        Activity activity = findActivity(context);
        if (activity == null) {
            log(Log.WARN, buildLogTag(AppUtils.class, "showUnavailableTransactionDialog()", "No activity"),
                    String.valueOf(transactionType));
            return;
        }
        String cmsKey = CmsMessageInformation.PAYMENT_SUSPENDED_SERVICE_SUB_TITLE.getValue();
        new TaskLauncher(activity, cmsKey,
                new SuspendedServiceErrorListener(activity, cmsKey, onPositiveButtonClick, transactionType), false);
    }

    // endregion

    // region Password and fingerprint authentication

    /**
     * Asks the user to prove who they are before a protected action. When the user has fingerprint
     * sign-in enabled, the biometric prompt runs first: success hands the stored password to the
     * contract, and "use password" falls back to the password dialog when allowDefaultAuthMethod
     * is set. Without fingerprint sign-in the password dialog is shown directly (or the contract
     * is cancelled when the default method is not allowed).
     *
     * @param username    the user to check; null means the stored user name of the signed-in user
     * @param description the text under the dialog title; null gives the default request text
     */
    public static void authenticate(Activity activity, String username, boolean allowDefaultAuthMethod,
                                    String description, AuthInteractionContract contract) {
        if (activity == null) {
            return;
        }
        String user = username;
        if (user == null) {
            user = readEncryptedPref("com.raldelix.miclaro.USER_DATA_PREFERENCES", "com.raldelix.miclaro.USER_NAME",
                    activity.getString(R.string.up_salt), activity);
        }
        String title = activity.getString(R.string.insert_your_password);
        String prompt = description != null ? description : activity.getString(R.string.type_your_password_to_continue);
        FingerprintAuthCallback authCallback = new FingerprintAuthCallback(contract, activity, user,
                allowDefaultAuthMethod, title, prompt);

        if (activity instanceof FragmentActivity && FingerprintPreferences.hasFingerprintForUser(activity, user)) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(prompt)
                    .setNegativeButtonText(activity.getString(R.string.password))
                    .build();
            BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) activity,
                    ContextCompat.getMainExecutor(activity), new GmsAuthCallback(new GmsAuthUtils(), authCallback));
            // The prompt unlocks the key of FingerprintCipherManager's cipher.
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(new FingerprintCipherManager().getCipher()));
        } else {
            // No fingerprint credentials: the same path as a prompt that reports "no biometrics".
            authCallback.onAuthResult(BiometricPrompt.ERROR_NO_BIOMETRICS, null);
        }
    }

    public static void validateUsername(Activity activity, String username, boolean allowDefaultAuthMethod,
                                        String description, AuthInteractionContract contract) {
        authenticate(activity, username, allowDefaultAuthMethod, description, contract);
    }

    public static void showConfirmationDialog(Activity activity, String username, boolean allowDefaultAuthMethod,
                                              String description, AuthInteractionContract contract) {
        authenticate(activity, username, allowDefaultAuthMethod, description, contract);
    }

    /**
     * Password request for the signed-in user, with the default texts.
     */
    public static void requestPassword(Context context, AuthInteractionContract contract) {
        authenticate(findActivity(context), null, true, null, contract);
    }

    public static void showConfirmationDialog(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void requestAuthentication(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void authenticate(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void askForPassword(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void showPasswordDialog(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void showPasswordPrompt(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void requestUserAuthentication(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void requestPasswordValidation(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void showPasswordConfirmation(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void showRegistrationConfirmation(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void requestConfirmation(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    public static void showPasswordLessDialog(Context context, AuthInteractionContract contract) {
        requestPassword(context, contract);
    }

    // endregion

    // region Keyboard and focus

    /**
     * Shows or hides the soft keyboard for view. Showing also gives the view the focus.
     */
    public static void setKeyboardVisible(Context context, View view, boolean visible) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setKeyboardVisibility(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void toggleKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void toggleSoftKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void setSoftInputVisible(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void setSoftKeyboardVisible(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void setSoftKeyboardVisibility(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void showKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void showSoftKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void requestInputFocus(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void requestFieldFocus(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void requestViewFocus(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void focusInputView(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    public static void setViewFocus(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }

    /**
     * Points the user at the field that failed validation: it gets the focus and the keyboard.
     */
    public static void highlightFieldError(Context context, View field, boolean focus) {
        setKeyboardVisible(context, field, focus);
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        setKeyboardVisible(activity, focused != null ? focused : activity.getWindow().getDecorView(), false);
    }

    /**
     * Allows or blocks typing in the field. A blocked field also loses the keyboard.
     */
    public static void setInteractionEnabled(Context context, EditText field, boolean enabled) {
        if (field == null) {
            return;
        }
        field.setEnabled(enabled);
        field.setFocusable(enabled);
        field.setFocusableInTouchMode(enabled);
        if (!enabled) {
            setKeyboardVisible(context, field, false);
        }
    }

    /**
     * True when the device has a hardware keyboard, so an Enter key listener is needed besides the
     * soft keyboard's editor action.
     */
    public static boolean hasHardwareKeyboard(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    }

    public static boolean hasPhysicalKeyboard(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean isHardwareKeyboardAvailable(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean shouldHandleKeyEvents(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean shouldListenForKeyEvents(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean needsEnterKeyListener(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean needsEnterKeyWorkaround(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean isKeyListenerRequired(Context context) {
        return hasHardwareKeyboard(context);
    }

    public static boolean shouldListenForEnterKey(Context context) {
        return hasHardwareKeyboard(context);
    }

    /**
     * True on large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTabletDevice(Context context) {
        return isTablet(context);
    }

    // endregion

    // region Permissions

    public static boolean isAtLeastVersionMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isMarshmallow() {
        return isAtLeastVersionMarshmallow();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasContactsPermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean canReadContacts(Context context) {
        return hasContactsPermission(context);
    }

    public static boolean hasContactPermission(Fragment fragment) {
        return fragment != null && hasContactsPermission(fragment.getContext());
    }

    /**
     * Contacts permission check for the activity; requestCode is the code its permission prompt
     * uses, the check itself does not ask.
     */
    public static boolean isPermissionGranted(Context context, int requestCode) {
        return hasContactsPermission(context);
    }

    /**
     * True when a permission request returned at least one result and every one is granted.
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(int[] grantResults) {
        return isPermissionGranted(grantResults);
    }

    public static boolean arePermissionsGranted(int[] grantResults) {
        return isPermissionGranted(grantResults);
    }

    /**
     * True when the fragment can read contacts. Otherwise the permission is requested with code 5,
     * whose result reaches the fragment's onRequestPermissionsResult, and false is returned.
     */
    public static boolean checkContactsPermission(Fragment fragment) {
        if (hasContactPermission(fragment)) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * Same as checkContactsPermission for an activity.
     */
    public static boolean canHandleRequest(Activity activity) {
        if (hasContactsPermission(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                CONTACTS_PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * True when the fragment may use the camera. Otherwise the permission is requested with code 6
     * and false is returned; onRequestPermissionsResult retries the action.
     */
    public static boolean hasCameraPermission(Fragment fragment) {
        if (fragment != null && hasPermission(fragment.getContext(), Manifest.permission.CAMERA)) {
            return true;
        }
        if (fragment != null) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
        return false;
    }

    /**
     * Asks for the contacts permission with code 5 when request is true.
     */
    public static void requestContactsPermission(Activity activity, boolean request) {
        if (request && activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                    CONTACTS_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Shows the system prompt for contacts access with the caller's request code.
     */
    public static void showContactsAccessAlert(Activity activity, int requestCode) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
        }
    }

    /**
     * Explains why the permissions are needed; accepting asks for them with requestCode.
     */
    public static void showRationaleAndRequest(final Activity activity, int messageResId, final String[] permissions,
                                               final int requestCode) {
        showMessage(activity, R.string.empty_title, messageResId, R.string.accept, new DialogButtonCallback() {
            @Override
            public void onButtonClicked(CustomAlertDialog customAlertDialog) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        });
    }

    public static void showRationaleMessage(Activity activity, int messageResId) {
        showMessage(activity, R.string.empty_title, messageResId, R.string.accept, null);
    }

    public static boolean isAttached(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    // endregion

    // region Views

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the view's margins in pixels. Views whose layout params carry no margins are left alone.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Padding given in dp.
     */
    public static void setPaddingDp(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            Context context = view.getContext();
            view.setPadding(dpToPx(context, left), dpToPx(context, top), dpToPx(context, right), dpToPx(context, bottom));
        }
    }

    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    public static void setViewVisibility(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    public static void setContainerVisibility(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    /**
     * Like setVisibility; views that become visible fade in.
     */
    public static void setVisibilityAnimated(int visibility, View... views) {
        setVisibility(visibility, views);
        if (visibility != View.VISIBLE || views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(300L).start();
            }
        }
    }

    /**
     * The link look of the app's text buttons: 16sp in the link colour, as the terms and conditions
     * link next to these views is styled.
     */
    public static void applyLinkStyle(TextView view) {
        if (view != null) {
            view.setTextSize(16);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_blue3));
        }
    }

    public static void styleLinkView(TextView view) {
        applyLinkStyle(view);
    }

    public static void styleTextView(TextView view) {
        applyLinkStyle(view);
    }

    /**
     * View binding lookup among the descendants of root (root itself is skipped).
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    // endregion

    // region Pull-to-refresh

    /**
     * Gives a pull-to-refresh container the app's spinner colour.
     */
    public static void setupSwipeRefreshLayout(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setColorSchemeResources(R.color.red);
        }
    }

    public static void configureSwipeRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setupRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setupSwipeRefresh(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setUpSwipeRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void configureSwipeRefresh(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void configureRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void initRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setSwipeRefreshColors(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setupSwipeRefreshColors(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void styleRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void styleSwipeRefreshLayout(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void setupRefreshContainer(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    public static void hideDefaultProgressBar(SwipeRefreshLayout layout) {
        setupSwipeRefreshLayout(layout);
    }

    // endregion

    // region Images

    /**
     * Sizes the image view to width x height dp, given the display density.
     */
    public static void resizeImageView(ImageView imageView, int width, int height, float density) {
        if (imageView == null || imageView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = Math.round(width * density);
        params.height = Math.round(height * density);
        imageView.setLayoutParams(params);
    }

    public static void adjustImageSize(ImageView imageView, int width, int height, float density) {
        resizeImageView(imageView, width, height, density);
    }

    public static void adjustImageViewSize(ImageView imageView, int width, int height, float density) {
        resizeImageView(imageView, width, height, density);
    }

    /**
     * Power-of-two-free sample size for BitmapFactory.Options.inSampleSize: with FIT the whole
     * source fits into the destination, with CROP the source covers it.
     */
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                          ScaleType scaleType) {
        if (dstWidth <= 0 || dstHeight <= 0 || srcWidth <= 0 || srcHeight <= 0) {
            return 1;
        }
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        int sampleSize;
        if (scaleType == ScaleType.FIT) {
            sampleSize = srcAspect > dstAspect ? srcWidth / dstWidth : srcHeight / dstHeight;
        } else {
            sampleSize = srcAspect > dstAspect ? srcHeight / dstHeight : srcWidth / dstWidth;
        }
        return Math.max(1, sampleSize);
    }

    public static int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                            ScaleType scaleType) {
        return calculateSampleSize(srcWidth, srcHeight, dstWidth, dstHeight, scaleType);
    }

    /**
     * Scales the bitmap to the destination size: CROP fills it and cuts the overflow around the
     * centre, FIT keeps the whole image and may give a smaller bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap source, int dstWidth, int dstHeight, ScaleType scaleType) {
        if (source == null || dstWidth <= 0 || dstHeight <= 0) {
            return source;
        }
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        Rect srcRect;
        Rect dstRect;
        if (scaleType == ScaleType.CROP) {
            if (srcAspect > dstAspect) {
                int cropWidth = (int) (srcHeight * dstAspect);
                int left = (srcWidth - cropWidth) / 2;
                srcRect = new Rect(left, 0, left + cropWidth, srcHeight);
            } else {
                int cropHeight = (int) (srcWidth / dstAspect);
                int top = (srcHeight - cropHeight) / 2;
                srcRect = new Rect(0, top, srcWidth, top + cropHeight);
            }
            dstRect = new Rect(0, 0, dstWidth, dstHeight);
        } else {
            srcRect = new Rect(0, 0, srcWidth, srcHeight);
            if (srcAspect > dstAspect) {
                dstRect = new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            } else {
                dstRect = new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
            }
        }
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(source, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /**
     * Icon shown for a service or list row that has no icon of its own.
     */
    public static int getDefaultIconResourceId(Context context) {
        return R.drawable.icon_service_default;
    }

    public static int getDefaultServiceImage(Context context) {
        return getDefaultIconResourceId(context);
    }

    /**
     * A Compose resource font of the given weight (see ComposeFonts.kt).
     */
    public static Font fontOf(int fontResId, FontWeight weight) {
        return ComposeFontsKt.resourceFont(fontResId, weight);
    }

    public static Font createFont(int fontResId, FontWeight weight) {
        return fontOf(fontResId, weight);
    }

    // endregion

    // region Numbers, amounts and data units

    /**
     * Reads an amount sent as text ("1,234.50", "$12", " 3 "). Empty or unreadable text gives 0.
     */
    public static double parseAmount(String amount) {
        if (amount == null) {
            return 0d;
        }
        String plain = amount.replace("$", "").replace(",", "").trim();
        if (plain.isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(plain);
        } catch (NumberFormatException e) {
            log(Log.WARN, buildLogTag(AppUtils.class, "parseAmount()", "NumberFormatException"), amount);
            return 0d;
        }
    }

    public static double parseDouble(String amount) {
        return parseAmount(amount);
    }

    public static double parseBalance(String balance) {
        return parseAmount(balance);
    }

    /**
     * A data amount in MB as it is displayed: in GB from 1024 MB on, rounded to two decimals.
     */
    public static float roundValue(float megabytes) {
        float value = megabytes >= MEGABYTES_PER_GIGABYTE ? megabytes / MEGABYTES_PER_GIGABYTE : megabytes;
        return Math.round(value * 100f) / 100f;
    }

    public static float roundAmount(float megabytes) {
        return roundValue(megabytes);
    }

    /**
     * The unit that goes with roundValue(megabytes): "GB" from 1024 MB on, else "MB".
     */
    public static String getDataUnit(Context context, float megabytes) {
        return megabytes >= MEGABYTES_PER_GIGABYTE ? "GB" : "MB";
    }

    public static String getDataRatingUnit(Context context, float megabytes) {
        return getDataUnit(context, megabytes);
    }

    public static String getCurrencySuffix(Context context, float megabytes) {
        return getDataUnit(context, megabytes);
    }

    /**
     * Drops accents and other combining marks, so "Canadá" matches "canada" in a filter.
     */
    public static String normalizeText(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The four-digit year of a card expiration date typed as "MM/YY" ("08/27" gives 2027). A date
     * without a readable year gives 0.
     */
    public static int formatYear(String expirationDate) {
        if (expirationDate == null || !expirationDate.contains("/")) {
            return 0;
        }
        String year = expirationDate.substring(expirationDate.indexOf('/') + 1).trim();
        try {
            int value = Integer.parseInt(year);
            return value < 100 ? 2000 + value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getExpirationYear(String expirationDate) {
        return formatYear(expirationDate);
    }

    // endregion

    // region Preferences

    /**
     * Stores value under key in the encrypted preference file, encrypted with salt.
     */
    public static void storeEncryptedEntry(Context context, String preferencesName, String key, String value,
                                           String salt) {
        new EncryptedPreferences(context, preferencesName, salt).putString(key, value);
    }

    /**
     * The decrypted value under key, or null when none is stored.
     */
    public static String readEncryptedPref(String preferencesName, String key, String salt, Context context) {
        return new EncryptedPreferences(context, preferencesName, salt).getString(key);
    }

    /**
     * Clears the entry under key in the encrypted preference file.
     */
    public static void removeEncryptedEntry(String preferencesName, String key, String salt, Context context) {
        new EncryptedPreferences(context, preferencesName, salt).remove(key);
    }

    public static void storeEncryptedString(String preferencesName, String key, String salt, Context context) {
        removeEncryptedEntry(preferencesName, key, salt, context);
    }

    /**
     * Plain (not encrypted) string preference, read back with getSharedPreferences, as
     * Tokens.getElapseTime does.
     */
    public static void saveStringPreference(String preferencesName, String key, String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    public static void saveString(String preferencesName, String key, String value, Context context) {
        saveStringPreference(preferencesName, key, value, context);
    }

    private static String passwordKey(String username) {
        return String.format("com.raldelix.miclaro.PASSWORD_FOR_USER_%1$s", username);
    }

    /**
     * Keeps the user's password for fingerprint sign-in, in the user data file under
     * "PASSWORD_FOR_USER_<username>", the key that disabling fingerprint sign-in clears.
     */
    public static void storePassword(Context context, String username, String password) {
        storeEncryptedEntry(context, "com.raldelix.miclaro.USER_DATA_PREFERENCES", passwordKey(username), password,
                context.getString(R.string.up_salt));
    }

    public static String getStoredPassword(Context context, String username) {
        return readEncryptedPref("com.raldelix.miclaro.USER_DATA_PREFERENCES", passwordKey(username),
                context.getString(R.string.up_salt), context);
    }

    // endregion

    // region Misc

    /**
     * Opens url in the browser. False when the url is empty or nothing can open it.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (findActivity(context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            log(Log.ERROR, buildLogTag(AppUtils.class, "openUrl()", "Exception"), e.getMessage());
            return false;
        }
    }

    public static boolean openWebPage(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openLink(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * Opens the chat assistant screen.
     */
    public static void launchChatBot(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, ClaroChatBotActivity.class));
        }
    }

    /**
     * The installed version name, e.g. "13.2.1"; empty when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getApplicationVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The application version as the number that the tips and the stored version are compared
     * with: the major and minor parts of the version name ("13.2.1" gives 13.2), or 0 when the
     * name has no number.
     */
    public static float getApplicationVersionNumber(Context context) {
        String[] parts = getVersionName(context).split("\\.");
        try {
            return Float.parseFloat(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The billable subscriptions kept in the memory cache by the last fetch, or null when none are
     * cached.
     */
    public static BillableSubscriptionsHolder getBillableSubscriptionsHolder() {
        if (!CacheFacade.isCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS)) {
            return null;
        }
        String json = CacheFacade.getCached(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, BillableSubscriptionsHolder.class);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getScope(LifecycleOwner owner) {
        return getLifecycleScope(owner);
    }

    // endregion

    /** The android view embedded under a compose focus group node. */
    public static android.view.View asView(Object node) {
        return androidx.compose.ui.viewinterop.m0Names.embeddedView((androidx.compose.ui.Modifier.Node) node);
    }

    /** The owner (the compose view) of a compose node. */
    public static Object getOwnerNode(Object node) {
        return androidx.compose.ui.viewinterop.m0Names.owner((androidx.compose.ui.Modifier.Node) node);
    }

    /** The owner's focused rect in the embedded view's coordinates, or null when nothing is focused. */
    public static android.graphics.Rect findFocusRect(Object focusOwner, android.view.View hostView, android.view.View embeddedView) {
        return androidx.compose.ui.viewinterop.m0Names.focusedRect(focusOwner, hostView, embeddedView);
    }

    /**
     * Lowered composable: paints the status and navigation bars in this colour, with dark icons when
     * darkIcons is true (see systembars.SetSystemBarsStyle).
     */
    public static void SetSystemBarsStyle(androidx.compose.ui.graphics.Color color, boolean darkIcons,
                                          androidx.compose.runtime.Composer composer, int changed, int defaults) {
        systembars.SystemBarsStyleBoxed.setSystemBarsStyle(color, darkIcons, composer, changed, defaults);
    }

    // region Lowered profile and SMS token pieces (Kotlin), under the names the screen lambdas call

    /** The photo source choices of the profile (ProfileScreenPieces.ImageSourcePicker). */
    public static void ImageSourcePicker(com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel viewModel,
            kotlin.jvm.functions.Function0<kotlin.Unit> onGalleryClicked, kotlin.jvm.functions.Function0<kotlin.Unit> onCameraClicked,
            androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ProfileScreenPieces.ImageSourcePicker(viewModel, onGalleryClicked, onCameraClicked, modifier, composer, changed, defaults);
    }

    /** The profile image sheet while shown (ProfileScreenPieces.ImagePickerDialog). */
    public static void ImagePickerDialog(boolean show, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
            kotlin.jvm.functions.Function0<kotlin.Unit> onGalleryClicked, kotlin.jvm.functions.Function0<kotlin.Unit> onCameraClicked,
            android.net.Uri selectedImageUri, android.graphics.Bitmap profileImageBitmap,
            kotlin.jvm.functions.Function0<kotlin.Unit> onImageRemoved,
            com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState uiState,
            androidx.compose.runtime.Composer composer, int changed) {
        ProfileScreenPieces.ImagePickerDialog(show, onDismiss, onGalleryClicked, onCameraClicked, selectedImageUri,
                profileImageBitmap, onImageRemoved, uiState, composer, changed);
    }

    /** One info box row of the profile (AppStateErrorHandlerKt.InfoBoxContent). */
    public static void infoBox(com.raldelix.miclaro.presentation.viewmodels.InfoBox box,
            com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState uiState,
            androidx.compose.runtime.Composer composer, int changed) {
        AppStateErrorHandlerKt.InfoBoxContent(box, uiState, composer, changed);
    }

    /** The profile's sections (AppStateErrorHandlerKt.ProfileContent). */
    public static void uiContent(com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState uiState,
            androidx.compose.runtime.Composer composer, int changed) {
        AppStateErrorHandlerKt.ProfileContent(uiState, composer, changed);
    }

    /** One preference row of the profile (ScreenPiecesKt.PreferenceBoxItem). */
    public static void PreferenceBoxView(com.raldelix.miclaro.presentation.viewmodels.PreferenceBoxes box,
            androidx.compose.runtime.Composer composer, int changed) {
        ScreenPiecesKt.PreferenceBoxItem(box, composer, changed);
    }

    /** The header of the service validation input (SmsTokenScreenPieces.UiStateContent). */
    public static void UiStateContent(com.raldelix.miclaro.presentation.viewmodels.UiState uiState,
            androidx.compose.runtime.Composer composer, int changed) {
        com.raldelix.miclaro.ui.screens.SmsTokenScreenPieces.UiStateContent(uiState, composer, changed);
    }

    /** The SMS code screen for the number (SmsCodeScreen.Content); a null view model comes from Hilt. */
    public static void ServiceScreen(int changed, int defaults, androidx.compose.runtime.Composer composer,
            androidx.navigation.NavController navController,
            com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel viewModel, String msisdn) {
        com.raldelix.miclaro.ui.screens.SmsCodeScreen.Content(changed, defaults, composer,
                (androidx.navigation.NavHostController) navController, viewModel, msisdn);
    }

    // endregion

    /**
     * The home screen's expandable menu (see ExpandableMenuComposable); Kotlin callers write
     * {@code AppUtils.ExpandableMenu(...)}, with named arguments or lowered with the composer.
     */
    public static final ExpandableMenuComposable ExpandableMenu = ExpandableMenuComposable.INSTANCE;

    /** The expandable menu under the name its restart lambda (MenuListLambda) calls; lowered. */
    public static void menuList(androidx.compose.ui.Modifier modifier,
            java.util.ArrayList<home.menu.MenuItem2> menuList, boolean isLoading, String title,
            androidx.compose.foundation.lazy.LazyListState lazyListState,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ExpandableMenuComposable.INSTANCE.invokeLowered(modifier, menuList, isLoading, title, lazyListState, composer,
                changed, defaults);
    }

    /**
     * Lowered composable of a campaign promotion's message (PromotionInfoCard) with the CMS texts
     * (null texts fall back to the bundled ones).
     */
    public static void renderCampaignPromotion(com.raldelix.miclaro.domain.model.CampaignPromotion promotion,
            java.util.Map<cms.CmsKey, String> cmsMap, androidx.compose.runtime.Composer composer, int changed) {
        CampaignPromotionLowered.render(promotion, cmsMap, composer, changed);
    }

    /** The profile header: image, names and logout (ProfileHeaderPieces.ProfileHeader). */
    public static void ProfileHeader(com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState uiState,
            kotlin.jvm.functions.Function0<?> onLogout, android.graphics.Bitmap profileImageBitmap,
            kotlin.jvm.functions.Function0<?> onProfileImageClicked, androidx.compose.runtime.Composer composer, int changed) {
        ProfileHeaderPieces.ProfileHeader(uiState, onLogout, profileImageBitmap, onProfileImageClicked, composer, changed);
    }

    /** The round profile image (ProfileHeaderPieces.ProfileImage). */
    public static void ProfileImage(com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState uiState,
            android.graphics.Bitmap profileImageBitmap, kotlin.jvm.functions.Function0<?> onProfileImageClicked,
            androidx.compose.runtime.Composer composer, int changed) {
        ProfileHeaderPieces.ProfileImage(uiState, profileImageBitmap, onProfileImageClicked, composer, changed);
    }

    /** A navigation host showing the given graph (NavHostForwardersKt.navHostForGraph). */
    public static void navHostForGraph(androidx.navigation.NavHostController navController,
            androidx.navigation.NavGraph graph, androidx.compose.ui.Modifier modifier,
            androidx.compose.ui.Alignment contentAlignment, kotlin.jvm.functions.Function1<?, ?> enterTransition,
            kotlin.jvm.functions.Function1<?, ?> exitTransition, kotlin.jvm.functions.Function1<?, ?> popEnterTransition,
            kotlin.jvm.functions.Function1<?, ?> popExitTransition, androidx.compose.runtime.Composer composer, int changed) {
        com.raldelix.miclaro.asynctask.NavHostForwardersKt.navHostForGraph(navController, graph, modifier, contentAlignment,
                enterTransition, exitTransition, popEnterTransition, popExitTransition, composer, changed);
    }

    /** A navigation host starting at the given route, its graph built by the builder (NavHostForwardersKt.navHostForRoute). */
    public static void navHostForRoute(androidx.navigation.NavHostController navController, String startDestination,
            androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment contentAlignment,
            kotlin.jvm.functions.Function1<?, ?> enterTransition, kotlin.jvm.functions.Function1<?, ?> exitTransition,
            kotlin.jvm.functions.Function1<?, ?> popEnterTransition, kotlin.jvm.functions.Function1<?, ?> popExitTransition,
            kotlin.jvm.functions.Function1<androidx.navigation.NavGraphBuilder, kotlin.Unit> builder,
            androidx.compose.runtime.Composer composer, int changed) {
        com.raldelix.miclaro.asynctask.NavHostForwardersKt.navHostForRoute(navController, startDestination, modifier,
                contentAlignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, builder, composer, changed);
    }
}
