/*
 * Click listener for one CustomAlertDialog button. It holds a fixed button index, looks up the
 * matching callback on the builder at click time and calls it with the dialog. When that callback
 * is null, the click calls nothing. Because the lookup happens per click, replacing a callback on
 * the builder after the dialog is shown changes what later clicks run.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed by CustomAlertDialog at 0, 1 or 2. The which argument that Android passes to onClick
     * is ignored.
     */
    public final int buttonIndex;
    public final CustomAlertDialog dialog;
    public final CustomDialogBuilder builder;

    public DialogButtonClickListener(CustomAlertDialog customAlertDialog, CustomDialogBuilder customDialogBuilder, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = customAlertDialog;
        this.builder = customDialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0: positive button, 1: negative button, otherwise neutral button
        switch (this.buttonIndex) {
            case 0:
                if (CustomDialogBuilder.getOnPositiveButtonClickCallback(this.builder) != null) {
                    CustomDialogBuilder.getOnPositiveButtonClickCallback(this.builder).onButtonClicked(this.dialog);
                }
                break;
            case 1:
                if (CustomDialogBuilder.getOnNegativeButtonClickCallback(this.builder) != null) {
                    CustomDialogBuilder.getOnNegativeButtonClickCallback(this.builder).onButtonClicked(this.dialog);
                }
                break;
            // Any index other than 0 or 1, not just 2, reaches the neutral callback.
            default:
                if (CustomDialogBuilder.getOnNeutralButtonClickCallback(this.builder) != null) {
                    CustomDialogBuilder.getOnNeutralButtonClickCallback(this.builder).onButtonClicked(this.dialog);
                }
                break;
        }
    }
}
