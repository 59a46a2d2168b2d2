/*
 * When the soft keyboard opens over the token validation screen, scrolls its ScrollView down;
 * closing the keyboard does nothing.
 */
package com.raldelix.miclaro.controller.register;

import android.os.Build;
import android.widget.ScrollView;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class TokenScrollCallback implements SoftKeyboardStateListener {

	private final TokenValidationFragment fragment;

	public TokenScrollCallback(final TokenValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeyboardClosed() {

	}

	@Override
	public void onKeyboardOpened() {
		// fullScroll runs on every version; from Q on, scrollToDescendant then also brings the
		// custom validation key view into view.
		TokenValidationFragment.getScrollView(fragment).fullScroll(ScrollView.FOCUS_DOWN);

		// scroll to the validation key view where the API supports it
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			TokenValidationFragment.getScrollView(fragment).scrollToDescendant(TokenValidationFragment.getCustomValidationKeyView(fragment));
	}
}
