package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.utilities.StringUtils;

/**
 * Class to show the loading indicator
 */
public final class LoadingDialog {
    private final Activity context;
    private ProgressDialog mProgressDialog;
    private AlertDialog alertDialog;

    /**
     * LoadingDialog Constructor
     *
     * @param context The Context
     * @param title   The dialog title
     * @param message The dialog message
     */
    public LoadingDialog(@NonNull Activity context, @StringRes int title, @StringRes int message) {
        this.context = context;
        // Back and outside touches cannot close this dialog, so it stays until dismissDialog is
        // called.
        mProgressDialog = new ProgressDialog(context, R.style.CustomDialog);
        mProgressDialog.setOwnerActivity(context);
        mProgressDialog.setTitle(context.getString(title));
        mProgressDialog.setMessage(context.getString(message));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismiss the dialog
     */
    public void dismiss() {
        dismissDialog();
    }

    /**
     * Show the dialog
     */
    public void show() {
        showDialog();
    }

    /**
     * Dismiss the dialog
     */
    public void dismissDialog() {
        // Dismiss failures are logged, not thrown; an IllegalStateException raised by the logger
        // itself is ignored too.
        try {
            // At most one dialog is dismissed, and the progress dialog takes precedence.
            if (StringUtils.isValidDialog(mProgressDialog)) {
                mProgressDialog.dismiss();
            } else if (StringUtils.isValidDialog(alertDialog)) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            try {
                LoggerProvider.getInstance().getLogger().e(e, "Error dismissing dialog");
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Checks if dialog is showing
     *
     * @return true if the dialog is showing, false otherwise
     */
    public boolean isDialogShowing() {
        return (mProgressDialog != null && mProgressDialog.isShowing())
                || (alertDialog != null && alertDialog.isShowing());
    }

    /**
     * Shows the dialog
     */
    public void showDialog() {
        // On an invalid activity the call does nothing.
        if (StringUtils.isActivityValid(context)) {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            } else if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }
}
