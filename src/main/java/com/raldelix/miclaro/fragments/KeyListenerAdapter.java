/*
 * Forwards key events from a view to a static enter-key handler on the owning fragment, picked by
 * an integer kind. The handler's return value tells Android whether the key was consumed.
 */
package com.raldelix.miclaro.fragments;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerAdapter implements View.OnKeyListener {
    public final int kind;
    public final BaseFragment owner;
    public KeyListenerAdapter(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View randomString, int keyCode, KeyEvent event) {
        // As in EditorActionAdapter, kind 0 needs a ChangeEmailFragment owner and any other kind
        // needs a DuplicatedEmailValidationFragment.
        switch (kind) {
            case 0:
                return ChangeEmailFragment.onEnterKeyPressed((ChangeEmailFragment)owner, keyCode, event);
            default:
                return DuplicatedEmailValidationFragment.handleEnterKey((DuplicatedEmailValidationFragment)owner, keyCode, event);
        }
    }
}
