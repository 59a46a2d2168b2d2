/*
 * Handles the two buttons of the remove-service confirmation dialog. It carries the
 * DismissedItemHolder for the row taken out of the list, so the fragment acts on that exact item
 * and position.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class RegisteredServicesDialogListener implements DialogButtonCallback {
    public final int action;
    public final RegisteredServicesFragment fragment;
    public final DismissedItemHolder pendingDismiss;

    public RegisteredServicesDialogListener(RegisteredServicesFragment fragment, DismissedItemHolder pendingDismiss, int action) {
        this.action = action;
        this.fragment = fragment;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog customAlertDialog) {
        // Action 0 routes to onRemoveServiceDismissed and every other value to
        // onRemoveServiceAccepted. Both receive the pending holder and the clicked dialog.
        switch (action) {
            case 0:
                RegisteredServicesFragment.onRemoveServiceDismissed(fragment, pendingDismiss, customAlertDialog);
                return;
            default:
                RegisteredServicesFragment.onRemoveServiceAccepted(fragment, pendingDismiss, customAlertDialog);
                return;
        }
    }
}
