/*
 * Forwards a text field's editor action to a static handler on the screen chosen by kind. The
 * handler's boolean is returned to report whether the action was consumed.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher implements
        TextView.OnEditorActionListener {

    // 0: RegisterThirdPartyServiceActivity, otherwise RequestServiceNumberCollectCalls
    public final int kind;
    public final BaseActivity target;

    public EditorActionDispatcher(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                // target must be the screen type that kind selects. A mismatch throws
                // ClassCastException at the first editor action, not at construction.
                return RegisterThirdPartyServiceActivity.handleEditorAction(
                        (RegisterThirdPartyServiceActivity) target, actionId);
            default:
                return RequestServiceNumberCollectCalls.onServiceNumberEditorAction(
                        (RequestServiceNumberCollectCalls) target, v, actionId);
        }
    }
}
