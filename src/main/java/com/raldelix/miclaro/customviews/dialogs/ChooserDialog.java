/*
 * Shows a list dialog whose rows are CustomChooserDialogItem entries rendered by
 * CustomChooserAdapter, and reports the tapped item to a ChooserDialogCallback. The constructor
 * builds the dialog and shows it at once, but only when StringUtils.isActivityValid accepts the
 * activity. Otherwise alertDialog stays null, and dismissDialog relies on isDialogShowing for that
 * case. ChooserDialogClickListener reads the list and the callback back through the static
 * accessors and indexes the list by tapped position, so the list must match the adapter's order.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.CustomChooserAdapter;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChooserDialog {
    private AlertDialog alertDialog;
    private List<CustomChooserDialogItem> customChooserItemList;
    private ChooserDialogCallback onItemSelectedCallback;
    private DialogCancelCallback onNegativeButtonClickCallback;

    /** The same for any list: an ArrayList is kept as it is, another list is copied. */
    public ChooserDialog(Activity activity, String title, java.util.List<CustomChooserDialogItem> customChooserItemList, ChooserDialogCallback onItemSelectedCallback) {
        // A null list is not an ArrayList, so it reaches new ArrayList<>(null), which throws
        // NullPointerException.
        this(activity, title, customChooserItemList instanceof ArrayList
                ? (ArrayList<CustomChooserDialogItem>) customChooserItemList
                : new ArrayList<>(customChooserItemList), onItemSelectedCallback);
    }

    public ChooserDialog(Activity activity, String title, ArrayList<CustomChooserDialogItem> customChooserItemList, ChooserDialogCallback onItemSelectedCallback) {
        this.onItemSelectedCallback = onItemSelectedCallback;
        this.customChooserItemList = customChooserItemList;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setCancelable(true);
        // A null or empty title sets no title at all, so the dialog has no title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The same instance is passed twice. The listener reads the list and callback from the
        // first and hands the second to the callback.
        builder.setAdapter(new CustomChooserAdapter(activity, customChooserItemList), new ChooserDialogClickListener(this, this));
        if (StringUtils.isActivityValid(activity)) {
            AlertDialog shownDialog = builder.show();
            this.alertDialog = shownDialog;
            shownDialog.setOwnerActivity(activity);
        }
    }

    public final void dismissDialog() {
        // alertDialog is null when the constructor skipped showing the dialog.
        if (StringUtils.isDialogShowing(this.alertDialog)) {
            this.alertDialog.dismiss();
        }
    }

    /**
     * Accessors the click listener uses to reach the private fields.
     */
    public static List getCustomChooserItemList(ChooserDialog chooserDialog) {
        return chooserDialog.customChooserItemList;
    }

    public static ChooserDialogCallback getOnItemSelectedCallback(ChooserDialog chooserDialog) {
        return chooserDialog.onItemSelectedCallback;
    }
}
