/*
 * Receives a pair of strings and stores only the second as the third-party service number on
 * RegisterThirdPartyServiceActivity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.utilities.StringPairCallback;

public final class RegisterThirdPartyListener implements StringPairCallback {
    final RegisterThirdPartyServiceActivity activity;

    public RegisterThirdPartyListener(RegisterThirdPartyServiceActivity registerThirdPartyServiceActivity) {
        this.activity = registerThirdPartyServiceActivity;
    }

    @Override
    public final void onStringPair(String str, String str2) {
        // The first string of the pair is ignored.
        RegisterThirdPartyServiceActivity.setThirdPartyServiceNumber(this.activity, str2);
    }
}
