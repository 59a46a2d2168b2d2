/*
 * Serves two callbacks for the service number request screen. From a string pair it keeps only the
 * second string as the formatted service number. A dialog button click is passed on to
 * onErrorDialogDismissed together with the dialog.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.StringPairCallback;

public final class RequestServiceNumberListener implements StringPairCallback, DialogButtonCallback {
    public final RequestServiceNumberActivity activity;

    public RequestServiceNumberListener(RequestServiceNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringPair(String strParam1, String strParam2) {
        activity.setFormattedServiceNumber(strParam2);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        RequestServiceNumberActivity.onErrorDialogDismissed(activity, dialog);
    }
}
