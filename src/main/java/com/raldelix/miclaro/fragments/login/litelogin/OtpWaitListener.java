package com.raldelix.miclaro.fragments.login.litelogin;

/**
 * Holds the token response callback for the wait timer. It declares no methods of its own.
 */
public class OtpWaitListener implements WaitSecondsListener {


    final LiteLoginTokenResponseCallback tokenResponseCallback;
    /** The same callback, under the name the wait task reads it by. */
    final LiteLoginTokenResponseCallback parent;

    public OtpWaitListener(LiteLoginTokenResponseCallback liteLoginTokenResponseCallback) {
        this.tokenResponseCallback = liteLoginTokenResponseCallback;
        this.parent = liteLoginTokenResponseCallback;
    }

}
