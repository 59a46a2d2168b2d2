/*
 * Shows a text-input dialog and reports the result through two callback interfaces. The
 * constructor inflates a label and an EditText and wires the accept and cancel buttons, plus the
 * Enter and Go keys, to the static invoke methods. It shows the dialog only if the activity is
 * valid. Accepted input is passed on trimmed, and the negative callback receives only the dialog.
 * Neither invoke method dismisses the dialog, so callers close it with dismissDialog.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RequestInfoDialog {
    private final Activity context;
    private final RequestInfoPositiveCallback onPositiveButtonClickCallback;
    private final RequestInfoNegativeCallback onNegativeButtonClickCallback;
    private EditText textView;
    /**
     * Stays null when the activity was not valid at construction; dismissDialog checks it before
     * dismissing.
     */
    private AlertDialog alertDialog;

    public RequestInfoDialog(@NonNull Activity context, @StringRes int dialogTitle,
                             @StringRes int text, @StringRes Integer comment, @Nullable String hint,
                             Integer maxLength, int inputType, boolean cancelable,
                             RequestInfoPositiveCallback onPositiveButtonClickCallback,
                             RequestInfoNegativeCallback onNegativeButtonClickCallback) {

        // comment is unboxed for getString, so it must be a non-null string resource id; its text
        // becomes the EditText hint when it is not empty.
        String commentText = context.getString(comment);
        this.context = context;
        this.onPositiveButtonClickCallback = onPositiveButtonClickCallback;
        this.onNegativeButtonClickCallback = onNegativeButtonClickCallback;

        final AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CustomDialog);
        alert.setCancelable(cancelable);
        alert.setTitle(dialogTitle);

        final LinearLayout parent = (LinearLayout) context.getLayoutInflater().inflate(R.layout.request_info_dialog_layout, null);

        final TextView commentTV = (TextView) parent.findViewById(R.id.title);
        // A text id of 0 hides the label instead of resolving a resource.
        if (text == 0) {
            commentTV.setVisibility(View.GONE);
        } else {
            commentTV.setText(context.getString(text));
        }

        textView = (EditText) parent.findViewById(R.id.text);
        textView.setInputType(inputType);
        if (!TextUtils.isEmpty(commentText)) {
            textView.setHint(commentText);
        }

        // The hint argument prefills the field as editable text, with the cursor moved to its end;
        // for example, "abc" leaves the cursor at position 3.
        if (!StringUtils.isNullOrEmpty(hint)) {
            textView.setText(hint);
            textView.setSelection(textView.getText().length());
        }
        // maxLength is unboxed, so it must be non-null; the filter is set after the prefill, so it
        // limits later edits.
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        textView.setOnEditorActionListener(new RequestInfoEditorActionListener(this, this));
        textView.setOnKeyListener(new RequestInfoKeyListener(this, this));
        alert.setView(parent);

        alert.setPositiveButton(R.string.accept, new RequestInfoButtonListener(this, this));
        alert.setNegativeButton(R.string.cancel, new RequestInfoButtonListener(this, this));

        // Buttons exist only after show(), which is why the caps styling and the keyboard request
        // happen inside this branch.
        if (StringUtils.isActivityValid(context)) {
            alertDialog = alert.show();
            alertDialog.setOwnerActivity(context);
            TextView positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setAllCaps(true);
            }
            TextView cancelButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                cancelButton.setAllCaps(true);
            }
            AppUtils.setKeyboardVisible(context, textView, true);
        }
    }

    /**
     * The first dialog supplies the callback and the second is what the callback receives; the
     * listeners pass the same instance for both. A null callback makes the call a no-op.
     */
    public static void invokeNegativeCallback(RequestInfoDialog dialog, RequestInfoDialog requestInfoDialog) {
        if (dialog.onNegativeButtonClickCallback != null) {
            String text = dialog.textView.getText().toString();
            dialog.onNegativeButtonClickCallback.onNegativeButtonClicked(requestInfoDialog);
        }
    }

    /**
     * Input is trimmed before it reaches the callback, so "  ab " arrives as "ab".
     */
    public static void invokePositiveCallback(RequestInfoDialog dialog, RequestInfoDialog requestInfoDialog) {
        if (dialog.onPositiveButtonClickCallback != null) {
            String text = dialog.textView.getText().toString().trim();
            dialog.onPositiveButtonClickCallback.onPositiveButtonClicked(requestInfoDialog, text);
        }
    }

    public void dismissDialog() {
        if (StringUtils.isValidDialog(alertDialog)) {
            alertDialog.dismiss();
        }
    }
}
