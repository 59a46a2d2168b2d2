/*
 * Click listener for the wired service validation fragment: code 0 submits the amount, and any
 * other code shows the bill example dialog.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

public final class WiredServiceClickListener implements View.OnClickListener {

	public final int clickAction;
	public final WiredServiceValidationFragment fragment;

	public WiredServiceClickListener(final WiredServiceValidationFragment fragment, final int clickAction) {
		this.clickAction = clickAction;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (clickAction) {
			case 0:
				fragment.submitAmount();
				break;
			default:
				WiredServiceValidationFragment.showBillExampleDialog(fragment);
				break;
		}
	}
}
