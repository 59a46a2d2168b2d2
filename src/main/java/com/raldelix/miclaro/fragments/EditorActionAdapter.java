/*
 * Routes a TextView editor action to a static handler on the owning fragment, chosen by an integer
 * kind fixed at construction. The handler's boolean result is returned as the consumed flag.
 */
package com.raldelix.miclaro.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseFragment owner;
    public EditorActionAdapter(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView randomName, int actionId, KeyEvent keyEvent) {
        // Kind 0 needs a ChangeEmailFragment owner. Any other kind casts the owner to
        // DuplicatedEmailValidationFragment, so a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                return ChangeEmailFragment.onEditorAction((ChangeEmailFragment)owner, actionId);
            default:
                return DuplicatedEmailValidationFragment.handleEditorAction((DuplicatedEmailValidationFragment)owner, actionId);
        }
    }
}
