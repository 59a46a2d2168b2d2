/*
 * Forwards the password dialog's outcome to VoiceMailConfigurationActivity: an entered password
 * goes to onPasswordEntered, and a cancel goes to onPasswordDialogDismissed.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class VoiceMailAuthCallback implements AuthInteractionContract {
    final VoiceMailConfigurationActivity activity;

    public VoiceMailAuthCallback(VoiceMailConfigurationActivity voiceMailConfigurationActivity) {
        this.activity = voiceMailConfigurationActivity;
    }

    @Override // com.raldelix.miclaro.authentication.PasswordInputListener
    public final void onPasswordReceived(String str) {
        VoiceMailConfigurationActivity.onPasswordEntered(this.activity, str);
    }

    @Override // com.raldelix.miclaro.authentication.PasswordInputListener
    public final void onCancelled() {
        VoiceMailConfigurationActivity.onPasswordDialogDismissed(this.activity);
    }
}
