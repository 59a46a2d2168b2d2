/*
 * Click listener that dismisses the AlertDialog it was built with; mode 0 and every other mode
 * value take the same dismiss call.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0      -> this.dialog.dismiss();
            default     -> this.dialog.dismiss();
        }
    }
}
