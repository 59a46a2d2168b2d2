/*
 * Waits until the alert dialog is shown, then gives the image button a click listener that acts on
 * that dialog.
 */
package com.raldelix.miclaro.controller.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageButton;

public final class DialogShowListener implements DialogInterface.OnShowListener{

	private final AlertDialog dialog;
	private final ImageButton button;

	public DialogShowListener(final ImageButton button, final AlertDialog dialog) {
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {

		// A new listener is built on each show, replacing the one set by an earlier show.
		DialogClickListener listener = new DialogClickListener(dialog, 3);
		button.setOnClickListener(listener);
	}
}
