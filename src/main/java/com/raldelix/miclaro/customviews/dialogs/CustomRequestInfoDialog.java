/*
 * Builds and shows a dialog with a single text field and reports the trimmed text to a listener.
 * The constructor sets the field's input type, hint, prefilled text and optional length cap, then
 * wires key, editor and button listeners. It shows the dialog only while the activity is alive and
 * leaves oracleDialog null otherwise. Three paths end in confirmRequest: releasing Enter, the IME
 * Go action and the positive button. The negative button dismisses the dialog only when an owner
 * was given.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;



import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

public final class CustomRequestInfoDialog {

    public final OnRequestConfirmedListener listener;
    public final RequestInfoOwner owner;
    public AlertDialog oracleDialog;
    public EditText inputField;

    public CustomRequestInfoDialog(Activity activity, int titleId, @StringRes

            int subtitleID, Integer helpID, @Nullable String tipoAfiliado, @Nullable Integer splitGroups, int format_vehiculo, boolean cancelable,
                                   final OnRequestConfirmedListener
                                           listener, @Nullable RequestInfoOwner owner) {
        // helpID is unboxed for getString, so a null helpID throws NullPointerException even
        // though its type is Integer.
        String hint = activity.getString(helpID);

        this.listener = listener;
        this.owner = owner;

        final AlertDialog.Builder oracleDialogBuilder = new AlertDialog.Builder(activity, R.style.CustomDialog);

        oracleDialogBuilder.setCancelable(cancelable);
        oracleDialogBuilder.setTitle(titleId);

        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.request_info_dialog_layout, null);

        TextView title = (TextView) dialogLayout.findViewById(R.id.title);

        // A subtitleID of 0 means no subtitle and hides the view instead of loading a string.
        if (subtitleID == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(activity.getString(subtitleID));
        }

        inputField = dialogLayout.findViewById(R.id.text);

        // format_vehiculo is passed straight through as InputType flags.
        inputField.setInputType(format_vehiculo);

        if (!TextUtils.isEmpty(hint)) {
            inputField.setHint(hint);
        }

        if (!StringUtils.isNullOrEmpty(tipoAfiliado)) {
            inputField.setText(tipoAfiliado);
            // Puts the cursor after the prefilled text so that typing appends to it.
            inputField.setSelection(inputField.getText().length());
        }

        if (splitGroups != null) {
            // splitGroups caps how many characters the field accepts; for example, 9 allows at
            // most nine.
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(splitGroups)};
            inputField.setFilters(inputFilters);
        }

        // Must follow the findViewById above, since it attaches listeners to inputField.
        setOptionsForEditText();

        oracleDialogBuilder.setView(dialogLayout);

        // One ButtonClickListener class serves both buttons and branches on which button was
        // pressed.
        DialogInterface.OnClickListener positiveButtonClickListener = new ButtonClickListener(this);

        oracleDialogBuilder.setPositiveButton(R.string.accept, positiveButtonClickListener);

        DialogInterface.OnClickListener cancelClickListener = new ButtonClickListener(this);

        oracleDialogBuilder.setNegativeButton(R.string.cancel, cancelClickListener);

        if (StringUtils.isActivityAlive(activity)) {
            oracleDialog = oracleDialogBuilder.create();
            oracleDialog.show();
            oracleDialog.setOwnerActivity(activity);

            // The buttons are looked up after show(), once the dialog has built them, and the null
            // checks cover a button that is missing.
            Button positiveButton = oracleDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setAllCaps(true);
            }

            Button negativeButton = oracleDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setAllCaps(true);
            }

            AppUtils.showKeyboard(activity, inputField, true);
        }
    }

    private void setOptionsForEditText() {

        inputField.setOnEditorActionListener(new EditorActionListener(this));

        inputField.setOnKeyListener(new KeyPressListener(this));
    }

    public final class KeyPressListener implements View.OnKeyListener {

        public final CustomRequestInfoDialog outerDialog;

        public KeyPressListener(CustomRequestInfoDialog outerDialog) {
            this.outerDialog = outerDialog;
        }

        @Override
        public final boolean onKey(View view, int code, KeyEvent event) {

            boolean resultFlag = false;

            // Only the release of Enter confirms and is consumed. The key press and all other keys
            // return false and keep their normal handling.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (code) {
                    case KeyEvent.KEYCODE_ENTER:
                        confirmRequest(CustomRequestInfoDialog.this, outerDialog);
                        resultFlag = true;
                        break;
                }
            }

            return resultFlag;
        }
    }

    public final class EditorActionListener implements TextView.OnEditorActionListener {

        public final CustomRequestInfoDialog outerDialog;

        public EditorActionListener(CustomRequestInfoDialog outerDialog) {
            this.outerDialog = outerDialog;
        }

        @Override
        public final boolean onEditorAction(TextView v, int op, KeyEvent event) {

            boolean resultFlag = false;

            // Only the IME Go action confirms; other actions return false so the editor handles
            // them as usual.
            switch (op) {
                case EditorInfo.IME_ACTION_GO:
                    confirmRequest(CustomRequestInfoDialog.this, outerDialog);
                    resultFlag = true;
                    break;
            }

            return resultFlag;
        }
    }

    /**
     * Reads the listener and the text from the first dialog and passes the second dialog to
     * onConfirm; every caller here passes the same instance twice. Leading and trailing spaces are
     * trimmed, so "  ab " arrives as "ab". With no listener nothing happens, and the dialog is not
     * dismissed here.
     */
    public static void confirmRequest(
            CustomRequestInfoDialog
                    outerDialog, CustomRequestInfoDialog outerDialog1) {
        if (outerDialog.listener != null) {
            String tipoAfiliado = outerDialog.inputField.getText().toString().trim();
            outerDialog.listener.onConfirm(outerDialog1, tipoAfiliado);
        }
    }

    public final class ButtonClickListener implements DialogInterface.OnClickListener {

        public final CustomRequestInfoDialog outerDialog;

        public ButtonClickListener(CustomRequestInfoDialog outerDialog) {
            this.outerDialog = outerDialog;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // With an owner set, Cancel dismisses the dialog if it is still showing; without an
            // owner, this branch does nothing more.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                if (owner != null) {
                    // Cancelling only closes the dialog when it is still showing
                    AlertDialog dialog2 = outerDialog.oracleDialog;
                    if (StringUtils.isDialogShowing(dialog2)) {
                        dialog2.dismiss();
                    }
                }
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                CustomRequestInfoDialog
                        .confirmRequest(CustomRequestInfoDialog.this, outerDialog);
            }
        }
    }

    public interface OnRequestConfirmedListener {
        void onConfirm(CustomRequestInfoDialog dialog, String tipoAfiliado);
    }

    /**
     * Has no methods; only whether an owner was passed, null or not, changes behaviour.
     */
    public interface RequestInfoOwner {

    }

    public enum TextWatcherOption {
        ID_NUMBER_FORMATTER,
        MONEY_FORMATTER,
        PHONE_NUMBER_FORMATTER
    }
}
