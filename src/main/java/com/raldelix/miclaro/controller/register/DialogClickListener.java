/*
 * Routes a click to one of four closing actions chosen by the action code, and each action casts
 * target to the type it needs. Action 0 sends the ID validation flow back to its start, 1
 * dismisses a BottomSheetDialog, 2 calls RegisterActivity.onBackPressed, and any other code
 * dismisses an AlertDialog.
 */
package com.raldelix.miclaro.controller.register;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    /**
     * Nothing checks the target type here, so a target that does not match its action throws
     * ClassCastException on click.
     */
    public DialogClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                // The listener is reached through the fragment held by the
                // IdValidationMessageCallback target.
                IdValidationFragment.getOnIdValidationListener(((IdValidationMessageCallback) obj).fragment).onBackToStart();
                return;
            case 1:
                ((BottomSheetDialog) obj).dismiss();
                return;
            case 2:
                RegisterActivity registerActivity = (RegisterActivity) obj;
                int marker = RegisterActivity.DEFAULT_VALUE;
                registerActivity.onBackPressed();
                return;
            default:
                ((AlertDialog) obj).dismiss();
                return;
        }
    }
}
