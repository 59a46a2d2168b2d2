/*
 * Submits by clicking the fragment's action button when ENTER is released and the service number
 * is valid.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.KeyEvent;
import android.view.View;

/**
 * Instances of this class will submit this fragment if the ENTER key was pressed.
 */
public final class ImeEnterKeyListener implements View.OnKeyListener {
    final LiteLoginRequestServiceNumberFragment fragment;

    public ImeEnterKeyListener(LiteLoginRequestServiceNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up is acted on, so ENTER's key-down returns false and passes on. Returning true
        // marks the release as consumed.
        if ((event.getAction() == KeyEvent.ACTION_UP)
                && (keyCode == KeyEvent.KEYCODE_ENTER)
                && LiteLoginRequestServiceNumberFragment.isServiceNumberValid(fragment)) {
            LiteLoginRequestServiceNumberFragment.getActionButton(fragment).performClick();
            return true;
        }
        return false;
    }
}
