/*
 * Routes an editor action from a text field to the static handler of one of five registration
 * fragments, chosen by an integer code fixed at construction. The handler's boolean result tells
 * the TextView whether the action was consumed.
 */
package com.raldelix.miclaro.controller.register;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Codes 0 to 3 select the email, id, token and wired-service handlers, and any other value
     * falls through to the wireless-service handler.
     */
    public final int actionType;
    public final Fragment target;

    public FragmentEditorActionListener(Fragment target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionType) {
            case 0:
                // The cast throws ClassCastException if target is not the fragment type that
                // matches actionType, so both constructor arguments must agree.
                return EmailValidationFragment.onEditorAction((EmailValidationFragment) target, actionId);
            case 1:
                return IdValidationFragment.handleEditorAction((IdValidationFragment) target, actionId);
            case 2:
                return TokenValidationFragment.onEditorAction((TokenValidationFragment) target, actionId);
            case 3:
                return WiredServiceValidationFragment.handleEditorActionGo((WiredServiceValidationFragment) target, actionId);
            default:
                return WirelessServiceValidationFragment.onServiceNumberEditorAction((WirelessServiceValidationFragment) target, actionId);
        }
    }
}
