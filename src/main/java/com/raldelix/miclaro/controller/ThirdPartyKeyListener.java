/*
 * Forwards key events to one of two activities, chosen by a type code. The returned boolean tells
 * the view whether the key was consumed.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class ThirdPartyKeyListener implements View.OnKeyListener {
    public final BaseActivity host;
    /**
     * 0 means the host is a RegisterThirdPartyServiceActivity. Any other value requires a
     * RequestServiceNumberCollectCalls, which also receives the view.
     */
    public final int type;

    public ThirdPartyKeyListener(BaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.type) {
            case 0:
                return RegisterThirdPartyServiceActivity.handleEnterKey((RegisterThirdPartyServiceActivity) this.host,
                        keyCode, event);
            default:
                return RequestServiceNumberCollectCalls.onServiceNumberKey((RequestServiceNumberCollectCalls) this.host,
                        v, keyCode, event);
        }
    }
}
