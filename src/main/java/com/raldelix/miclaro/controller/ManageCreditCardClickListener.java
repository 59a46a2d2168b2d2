package com.raldelix.miclaro.controller;

import android.view.View;

/**
 * Class which is listening for click events from UI components from {@link ManageCreditCardSuccessful}.
 */
public final class ManageCreditCardClickListener implements View.OnClickListener {

    public final int action;
    public final ManageCreditCardSuccessful successful;

    /**
     * Constructor with arguments
     *
     * @param successful activity holding the UI
     * @param action  index of the action to run on click
     */
    public ManageCreditCardClickListener(ManageCreditCardSuccessful successful, int action) {
        this.action = action;
        this.successful = successful;
    }

    @Override
    public final void onClick(View v) {
        // 0 runs continue-or-finish; any other value closes through onDialogConfirmed.
        switch (action){
            case 0:
                ManageCreditCardSuccessful.continueOrFinish(successful);
                break;
            default:
                successful.onDialogConfirmed();
                break;
        }
    }
}
