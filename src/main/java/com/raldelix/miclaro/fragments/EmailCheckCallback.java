/*
 * Receives the password entered for an email change and stores it on the fragment. The change is
 * submitted only when the fragment's password check passes. Cancelling does nothing.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class EmailCheckCallback implements AuthInteractionContract {
    final ChangeEmailFragment fragment;
    public EmailCheckCallback(ChangeEmailFragment fragment) {this.fragment = fragment;}
    @Override
    public void onPasswordReceived(String password) {
        ChangeEmailFragment.setPassword(fragment, password);
        if (ChangeEmailFragment.validatePassword(fragment, password)) {
            ChangeEmailFragment.submitEmailChange(fragment);
        }
    }

    @Override
    public void onCancelled() {

    }
}
