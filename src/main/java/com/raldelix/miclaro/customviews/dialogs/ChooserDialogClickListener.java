/*
 * Forwards a tap on a chooser row to the dialog's ChooserDialogCallback, passing the item at the
 * tapped position. With no callback the tap calls nothing.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.content.DialogInterface;

import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;

public final class ChooserDialogClickListener implements DialogInterface.OnClickListener {
    final ChooserDialog dialog;

    private ChooserDialog chooserDialog;

    /**
     * ChooserDialog passes itself for both parameters, so both fields refer to the same dialog.
     */
    public ChooserDialogClickListener(ChooserDialog dialog, ChooserDialog chooserDialog) {
        this.dialog = dialog;
        this.chooserDialog = chooserDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (ChooserDialog.getOnItemSelectedCallback(this.dialog) != null) {
            // which is the adapter position and is used directly as the list index.
            ChooserDialog.getOnItemSelectedCallback(this.dialog).onItemSelected(this.chooserDialog, (CustomChooserDialogItem) ChooserDialog.getCustomChooserItemList(this.dialog).get(which));
        }
    }
}
