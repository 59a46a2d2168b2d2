/*
 * Defers a call that opens the login screen's menu with a value captured when the runnable is
 * built.
 */
package com.raldelix.miclaro.controller;

/**
 * Opens the login activity's menu with the given value.
 */
public final class LoginRestartRunnable implements Runnable {

    public final LoginActivity activity;
    public final String pendingValue;

    public LoginRestartRunnable(LoginActivity activity, String pendingValue) {
        this.activity = activity;
        this.pendingValue = pendingValue;
    }


    @Override
    public final void run() {
        String extra = LoginActivity.APPLICATION_RESTARTED_EXTRA;
        // The value comes from the final field, so it is the one passed to the constructor, not
        // whatever the caller holds when this runs.
        activity.openMenu(pendingValue);
    }
}
