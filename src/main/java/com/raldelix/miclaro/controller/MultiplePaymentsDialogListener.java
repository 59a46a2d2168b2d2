/*
 * Handles the button of a multiple-payments dialog for one selected service item. An action code
 * of 0 dismisses the dialog and requests authentication with a MultiplePaymentsAuthCallback for
 * the selection. Any other code dismisses the dialog and cancels that selection on the activity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;

public final class MultiplePaymentsDialogListener
        implements
        DialogButtonCallback {

    public final int action;
    public final MultiplePaymentsActivity activity;
    public final ServiceSubscriptionItem selection;

    public MultiplePaymentsDialogListener(MultiplePaymentsActivity activity, ServiceSubscriptionItem selection, int action) {

        this.action = action;
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {

        switch(this.action) {

            case 0:

                dialog.dismissDialog();
                // The auth callback gets the same activity and selection, so the authentication
                // result applies to this item.
                AppUtils.requestAuthentication(this.activity, new MultiplePaymentsAuthCallback(this.activity, this.selection));
                break;

            default:

                dialog.dismissDialog();
                this.activity.cancelServiceSelection(this.selection);
        }
    }
}
