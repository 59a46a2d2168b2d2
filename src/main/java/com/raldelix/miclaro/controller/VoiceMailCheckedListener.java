/*
 * Forwards every change of the voice mail switch, with its new checked state, to the activity's
 * showActivationConfirmation.
 */
package com.raldelix.miclaro.controller;

import android.widget.CompoundButton;

public final class VoiceMailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceMailConfigurationActivity activity;

    public VoiceMailCheckedListener(VoiceMailConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VoiceMailConfigurationActivity.showActivationConfirmation(activity, isChecked);
    }
}
