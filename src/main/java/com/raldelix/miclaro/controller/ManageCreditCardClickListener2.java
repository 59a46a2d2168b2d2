/*
 * Dispatches a click to the credit-card activity according to a fixed action code.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class ManageCreditCardClickListener2 implements View.OnClickListener {
    public final ManageCreditCardActivity activity;
    /**
     * 0 enters edit mode, 1 forwards the clicked view to onActionButtonClick, and any other value
     * shows the remove-card confirmation.
     */
    public final int action;

    public ManageCreditCardClickListener2(ManageCreditCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ManageCreditCardActivity.enterEditMode(this.activity);
                break;
            case 1:
                // Only this branch passes the clicked view on.
                ManageCreditCardActivity.onActionButtonClick(this.activity, v);
                break;
            default:
                ManageCreditCardActivity.showRemoveCardConfirmation(this.activity);
        }
    }
}
