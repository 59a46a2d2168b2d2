/*
 * Routes a dialog button click on the service summary dashboard to one of two close-and-go-back
 * actions chosen by mode. It forwards the dialog and the forceRefresh flag given at construction.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class ServiceDialogCallback implements DialogButtonCallback {

    // Selects which fragment action the button click performs.
    public final int mode;
    public final ServiceSummaryDashboardFragment fragment;
    public final boolean forceRefresh;

    public ServiceDialogCallback(ServiceSummaryDashboardFragment fragment, boolean forceRefresh, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (mode) {
            case 0:
                ServiceSummaryDashboardFragment.closeDialogAndGoBack(fragment, forceRefresh, dialog);
                break;
            // Mode 0 calls closeDialogAndGoBack; any other value calls
            // closeDialogAndGoBackIfFinishing with the same arguments.
            default:
                ServiceSummaryDashboardFragment.closeDialogAndGoBackIfFinishing(fragment, forceRefresh, dialog);
                break;
        }
    }
}
