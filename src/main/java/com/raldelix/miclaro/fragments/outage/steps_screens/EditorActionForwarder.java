/*
 * Forwards each editor action from a TextView to
 * OutageInformationRequestFragment.handleEditorAction with the host and action id. The returned
 * boolean tells the TextView whether the action was consumed.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    public final OutageInformationRequestFragment host;

    public EditorActionForwarder(OutageInformationRequestFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return OutageInformationRequestFragment.handleEditorAction(this.host, actionId);
    }
}
