/*
 * Listens to the soft keyboard on the edit-password screen. It shows the warning card whenever the
 * keyboard closes, and when the keyboard opens it hides the card only if the password error
 * container is visible.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class KeyboardVisibilityListener implements SoftKeyboardStateListener {

    final WifiEditPasswordFragment fragment;

    public KeyboardVisibilityListener(WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardClosed() {
        WifiEditPasswordFragment.getWarningMessageCardView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardOpened() {
        if (WifiEditPasswordFragment.getPasswordErrorContainer(fragment).getVisibility() == View.VISIBLE)
            WifiEditPasswordFragment.getWarningMessageCardView(fragment).setVisibility(View.GONE);
    }
}
