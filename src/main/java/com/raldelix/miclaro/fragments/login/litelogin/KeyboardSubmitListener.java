/*
 * Turns the soft keyboard's GO action into a click on the fragment's action button, but only while
 * the service number is valid.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Instances of this class will submit this fragment if the virtual keyboard
 * send IME_ACTION_GO event.
 */
public final class KeyboardSubmitListener implements TextView.OnEditorActionListener {
    final LiteLoginRequestServiceNumberFragment fragment;

    public KeyboardSubmitListener(LiteLoginRequestServiceNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action, or GO with an invalid number, returns false so the editor keeps its
        // default handling. performClick runs the button's own click listener, the same path as a
        // tap.
        if ((actionId == EditorInfo.IME_ACTION_GO) && LiteLoginRequestServiceNumberFragment.isServiceNumberValid(fragment)) {
            LiteLoginRequestServiceNumberFragment.getActionButton(fragment).performClick();
            return true;
        }
        return false;
    }
}
