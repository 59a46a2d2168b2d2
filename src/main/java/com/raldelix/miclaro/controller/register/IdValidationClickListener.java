/*
 * One click listener type serves several buttons of the ID validation fragment, picking the action
 * from the code given at construction.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

public final class IdValidationClickListener implements View.OnClickListener {

	public final int clickAction;
	public final IdValidationFragment fragment;

	public IdValidationClickListener(final IdValidationFragment fragment, final int clickAction) {
		this.clickAction = clickAction;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Codes 0 to 2 map to the keyboard, document validation and the information dialog; any
		// other code, such as 3, opens the chat bot.
		switch (clickAction) {
			case 0:
				IdValidationFragment.showKeyboard(fragment);
				break;
			case 1:
				IdValidationFragment.validateDocument(fragment);
				break;
			case 2:
				IdValidationFragment.showDocumentInformationDialog(fragment);
				break;
			default:
				IdValidationFragment.openChatBot(fragment);
				break;
		}
	}
}
