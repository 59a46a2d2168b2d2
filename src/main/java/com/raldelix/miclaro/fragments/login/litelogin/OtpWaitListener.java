package com.raldelix.miclaro.fragments.login.litelogin;

/**
 * Holds the token response callback for the wait timer. It declares no methods of its own.
 */
public class OtpWaitListener implements WaitSecondsListener {


    final LiteLoginTokenResponseCallback tokenResponseCallback;

    public OtpWaitListener(LiteLoginTokenResponseCallback liteLoginTokenResponseCallback) {
        this.tokenResponseCallback = liteLoginTokenResponseCallback;
    }

}
