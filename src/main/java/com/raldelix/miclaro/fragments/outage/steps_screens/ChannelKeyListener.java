/*
 * Forwards key events from the channel input to OutageInformationRequestFragment.handleKeyEvent,
 * which clicks the action button when Enter is released and otherwise leaves the event unconsumed.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.KeyEvent;
import android.view.View;

public final class ChannelKeyListener implements View.OnKeyListener {
    public final OutageInformationRequestFragment owner;

    public ChannelKeyListener(OutageInformationRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return OutageInformationRequestFragment.handleKeyEvent(owner, i, keyEvent);
    }
}
