package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

/**
 * Close button of the error dialogs of the outage steps (kind 0: the facilities request of the
 * internet speed step; kind 3: the information request step). The dialog closes and the step stays
 * on screen, so the user can try again.
 */
public final class ShowDialogEvent implements DialogButtonCallback {
    public final Object owner;
    public final int kind;

    public ShowDialogEvent(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        dialog.dismiss();
    }
}
