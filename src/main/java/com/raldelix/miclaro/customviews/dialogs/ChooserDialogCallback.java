/*
 * Receives the chooser dialog and the item tapped in it from ChooserDialogClickListener.
 */
package com.raldelix.miclaro.customviews.dialogs;

import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;

public interface ChooserDialogCallback {
    void onItemSelected(ChooserDialog chooserDialog, CustomChooserDialogItem customChooserDialogItem);
}
