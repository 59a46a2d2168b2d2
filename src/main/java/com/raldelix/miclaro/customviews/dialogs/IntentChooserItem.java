/*
 * Pairs an app's ResolveInfo with the intent and request code used to launch it from the image
 * chooser. ImageChooserClickListener reads the intent and the code. The reference to the dialog
 * lets getResolveInfos gather the ResolveInfo of every item in the dialog's activity list.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentChooserItem {
    final ImageChooserDialog imageChooserDialog;

    private Intent intent;
    private ResolveInfo resolveInfo;
    private int resultCode;

    /**
     * Leaves intent and resolveInfo null and resultCode 0.
     */
    public IntentChooserItem(ImageChooserDialog imageChooserDialog) {
        this.imageChooserDialog = imageChooserDialog;
    }

    public IntentChooserItem(ImageChooserDialog imageChooserDialog, ResolveInfo resolveInfo, Intent intent, int resultCode) {
        this.imageChooserDialog = imageChooserDialog;
        this.resolveInfo = resolveInfo;
        this.intent = intent;
        this.resultCode = resultCode;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    /**
     * Builds a new list on each call from the dialog's list rather than from this item, so every
     * item of one dialog returns the same contents.
     */
    public final ArrayList getResolveInfos() {
        ArrayList arrayList = new ArrayList();
        Iterator it = ImageChooserDialog.getImageChooserActivityList(this.imageChooserDialog).iterator();
        while (it.hasNext()) {
            arrayList.add(((IntentChooserItem) it.next()).resolveInfo);
        }
        return arrayList;
    }

    public final int getResultCode() {
        return this.resultCode;
    }
}
