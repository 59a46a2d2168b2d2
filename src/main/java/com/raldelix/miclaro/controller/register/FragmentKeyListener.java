/*
 * Routes raw key events from a view to the static key handler of one of five registration
 * fragments, chosen by an integer code. It uses the same code numbering as
 * FragmentEditorActionListener and passes the event along so each handler can inspect the key
 * action.
 */
package com.raldelix.miclaro.controller.register;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentKeyListener implements View.OnKeyListener {
    /**
     * 0 is email, 1 is id, 2 is token and 3 is wired service; every other value reaches the
     * wireless-service handler, and target must be of the matching fragment class or the cast
     * fails.
     */
    public final int actionType;
    public final Fragment target;

    public FragmentKeyListener(Fragment target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (actionType) {
            case 0:
                return EmailValidationFragment.onEnterKeyPressed((EmailValidationFragment) target, keyCode, event);
            case 1:
                return IdValidationFragment.handleKeyDown((IdValidationFragment) target, keyCode, event);
            case 2:
                return TokenValidationFragment.onValidationKeyEvent((TokenValidationFragment) target, keyCode, event);
            case 3:
                return WiredServiceValidationFragment.handleEnterKey((WiredServiceValidationFragment) target, keyCode, event);
            default:
                return WirelessServiceValidationFragment.onServiceNumberKey((WirelessServiceValidationFragment) target, keyCode, event);
        }
    }
}
