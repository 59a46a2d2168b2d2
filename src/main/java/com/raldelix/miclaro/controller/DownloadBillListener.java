/*
 * One object serves DownloadBill as activity-result callback, dialog-button callback and click
 * callback. An activity result is forwarded to DownloadBill's static result handler. A dialog
 * button press first dismisses the dialog, then asks DocumentOpener to open the bill with the
 * "pdf" type.
 */
package com.raldelix.miclaro.controller;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.raldelix.miclaro.adapters.ClickCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import documents.DocumentOpener;

public final class DownloadBillListener
    implements
        ActivityResultCallback<ActivityResult>,
        DialogButtonCallback,
        ClickCallback {

    public final DownloadBill bill;

    public DownloadBillListener(DownloadBill bill) {

        this.bill = bill;
    }

    @Override
    public void onActivityResult(ActivityResult result) {

        DownloadBill.onResultReceived(this.bill);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {

        dialog.dismissDialog();
        DocumentOpener.open(this.bill, "pdf");
    }
}
