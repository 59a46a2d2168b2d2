/*
 * Names the two voice mail operations: turning voice mail on or off, and resetting its password.
 */
package com.raldelix.miclaro.controller;

public enum VoiceMailAction {
    ACTIVATE_DEACTIVATE_VOICE_MAIL,
    RESET_VOICE_MAIL_PASSWORD
}
