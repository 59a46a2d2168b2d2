/*
 * Keeps the information-request step's action button enabled only while the channel field holds
 * text.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.text.Editable;
import android.text.TextWatcher;

public final class ChannelTextWatcher implements TextWatcher {
    final OutageInformationRequestFragment fragment;

    public ChannelTextWatcher(OutageInformationRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Reads the field itself rather than s. Typing "5" enables the button, and deleting back to an
     * empty field disables it again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        OutageInformationRequestFragment.getActionButton(fragment).setEnabled(OutageInformationRequestFragment.getEdtChannel(fragment).getText().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
