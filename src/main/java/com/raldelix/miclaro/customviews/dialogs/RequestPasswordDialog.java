/*
 * Shows a password prompt that cannot be cancelled and routes the answer to an
 * AuthInteractionContract. The constructor inflates a title, a comment and a password field,
 * attaches the accept and cancel buttons plus Enter and Go key handling, and shows the dialog only
 * for a valid activity. Every accept path ends in invokePositiveCallback and the cancel button
 * ends in invokeNegativeCallback. Both hide the keyboard, dismiss the dialog and then call the
 * contract held by the AuthDialogListener that was passed in.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthDialogListener;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Class to show a dialog to ask the user for its password.
 */
public final class RequestPasswordDialog {
    /**
     * Typed as the two callback interfaces, but these fields always hold the AuthDialogListener
     * arguments, which the invoke methods cast back to reach their contract field.
     */
    private final PasswordPositiveCallback onPositiveButtonClickCallback;
    private final PasswordNegativeCallback onNegativeButtonClickCallback;
    private AlertDialog alertDialog;
    private EditText password;

    /**
     * RequestPasswordDialog Constructor
     *
     * @param context                       The context
     * @param title                         The dialog title
     * @param commentText                   The dialog message
     * @param onPositiveButtonClickCallback The callback to be called when the user accepts
     * @param onNegativeButtonClickCallback The callback to be called when the user cancels
     */
    public RequestPasswordDialog(@NonNull Activity context, String title, String commentText,
                                 AuthDialogListener onPositiveButtonClickCallback,
                                 AuthDialogListener onNegativeButtonClickCallback) {
        this.onPositiveButtonClickCallback = onPositiveButtonClickCallback;
        this.onNegativeButtonClickCallback = onNegativeButtonClickCallback;

        final AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CustomDialog);
        // With cancelling turned off, the back key and outside taps do not close the dialog, so
        // the user must choose a button or submit.
        alert.setCancelable(false);

        final LinearLayout parent = (LinearLayout) context.getLayoutInflater().inflate(R.layout.request_password_dialog_layout, null);
        password = (EditText) parent.findViewById(R.id.text);
        password.setOnEditorActionListener(new PasswordEditorActionListener(this, this));
        password.setOnKeyListener(new PasswordKeyListener(this, this));

        alert.setView(parent);
        final TextView tvTitle = parent.findViewById(R.id.title_dialog);
        tvTitle.setText(title);

        final TextView tvComment = parent.findViewById(R.id.comment);
        tvComment.setText(commentText);
        alert.setPositiveButton(R.string.accept, new PasswordButtonListener(this, this));
        alert.setNegativeButton(R.string.cancel, new PasswordButtonListener(this, this));

        // alertDialog stays null when the activity is invalid, which dismissDialog checks for; the
        // field listeners above are attached either way.
        if (StringUtils.isActivityValid(context)) {
            alertDialog = alert.show();
            alertDialog.setOwnerActivity(context);
            TextView positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setAllCaps(true);
            }
            Button cancelButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);

            // Only the cancel button gets the regular font and the nobel colour, which sets it
            // apart from accept.
            if (cancelButton != null) {
                Typeface customFont = ResourcesCompat.getFont(cancelButton.getContext(), R.font.amx_regular);
                cancelButton.setAllCaps(true);
                cancelButton.setTypeface(customFont);
                cancelButton.setTextColor(ContextCompat.getColor(cancelButton.getContext(), R.color.nobel));
            }
            AppUtils.setKeyboardVisible(context, password, true);
        }
    }

    public static void invokeNegativeCallback(RequestPasswordDialog dialog, RequestPasswordDialog requestPasswordDialog) {
        if (dialog.onNegativeButtonClickCallback != null) {
            // The cast needs the field's context to be an Activity; the layout was inflated
            // through the activity's own inflater.
            AppUtils.setKeyboardVisible((Activity) dialog.password.getContext(), dialog.password, false);
            String value = dialog.password.getText().toString();
            AuthInteractionContract contract = ((AuthDialogListener) dialog.onNegativeButtonClickCallback).contract;
            // The dialog is dismissed before the contract is told, so it is already closed when
            // onCancelled runs.
            requestPasswordDialog.dismissDialog();
            contract.onCancelled();
        }
    }

    public static void invokePositiveCallback(RequestPasswordDialog dialog, RequestPasswordDialog requestPasswordDialog) {
        if (dialog.onPositiveButtonClickCallback != null) {
            AppUtils.setKeyboardVisible((Activity) dialog.password.getContext(), dialog.password, false);
            String value = dialog.password.getText().toString();
            AuthInteractionContract contract = ((AuthDialogListener) dialog.onPositiveButtonClickCallback).contract;
            requestPasswordDialog.dismissDialog();
            // The password reaches the contract untrimmed, unlike RequestInfoDialog, which trims
            // its input.
            contract.onPasswordReceived(value);

        }
    }

    /**
     * Dismiss the dialog
     */
    public void dismissDialog() {
        // Checked first because alertDialog is null when the dialog was never shown.
        if (StringUtils.isValidDialog(alertDialog)) {
            alertDialog.dismiss();
        }
    }
}
