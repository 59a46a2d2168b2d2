/*
 * Handles a tap in the image chooser dialog. An APPLICATION row launches its intent through
 * startActivityForResult on the dialog's context. A REMOVE_PHOTO row, when a remove-photo callback
 * exists, has the dashboard fragment show its remove-photo dialog. Every tap dismisses the
 * chooser.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.content.DialogInterface;

import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem.ItemType;
import com.raldelix.miclaro.adapters.adapteritem.ImageChooserItem;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryDashboardFragment;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryDialogCallbacks;

public final class ImageChooserClickListener implements DialogInterface.OnClickListener {
    final ImageChooserDialog imageChooserDialog;

    public ImageChooserClickListener(ImageChooserDialog imageChooserDialog) {
        this.imageChooserDialog = imageChooserDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImageChooserItem imageChooserItem = (ImageChooserItem) ImageChooserDialog.getDataSource(this.imageChooserDialog).get(which);
        if (imageChooserItem.getItemType() == CustomImageChooserDialogAdapterItem.ItemType.APPLICATION) {
            // Uses the same position in the activity list as in the data source, so the two lists
            // must line up position for position.
            IntentChooserItem intentChooserItem = (IntentChooserItem) ImageChooserDialog.getImageChooserActivityList(this.imageChooserDialog).get(which);
            ImageChooserDialog.getContext(this.imageChooserDialog).startActivityForResult(intentChooserItem.getIntent(), intentChooserItem.getResultCode());
        } else if (imageChooserItem.getItemType() == CustomImageChooserDialogAdapterItem.ItemType.REMOVE_PHOTO && ImageChooserDialog.getOnRemovePhotoCallback(this.imageChooserDialog) != null) {
            // The callback is cast to ServiceSummaryDialogCallbacks, so any other callback type
            // throws ClassCastException here.
            ServiceSummaryDashboardFragment.showRemovePhotoDialog(((ServiceSummaryDialogCallbacks) ImageChooserDialog.getOnRemovePhotoCallback(this.imageChooserDialog)).fragment);
        }
        // Runs for every row type, including rows that trigger nothing.
        dialogInterface.dismiss();
    }
}
