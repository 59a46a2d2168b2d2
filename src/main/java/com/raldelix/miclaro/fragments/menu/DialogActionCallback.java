/*
 * Routes a dialog button click to one of two fragment actions chosen by mode. It casts the stored
 * fragment and value to the types that action needs.
 */
package com.raldelix.miclaro.fragments.menu;

import android.net.Uri;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.BaseFragment;

public final class DialogActionCallback implements DialogButtonCallback {

    // Selects which fragment action the button click performs.
    public final int mode;
    public final BaseFragment fragment;
    public final Object value;

    public DialogActionCallback(BaseFragment fragment, Object value, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (mode) {
            // Mode 0 requires a ServiceSummaryDashboardFragment and a Uri value; any other pairing
            // fails at the cast.
            case 0: {
                ServiceSummaryDashboardFragment dashboardFragment = (ServiceSummaryDashboardFragment) fragment;
                Uri uri = (Uri) value;
                // The dialog is dismissed before the picture task starts. The task receives the
                // Uri as its single argument.
                dialog.dismiss();
                AsyncTaskExecutionHelper.executeTask(dashboardFragment.new CreateServicePictureFromUrlAsyncTask(),
                        new Uri[]{uri});
                break;
            }
            // Every other mode expects a RefillsFragment and a Subscriptions value, and passes the
            // dialog on to handleServiceSelectionErrorClick.
            default:
                RefillsFragment.handleServiceSelectionErrorClick((RefillsFragment) fragment,
                        (Subscriptions) value, dialog);
                break;
        }
    }
}
