package com.raldelix.miclaro.controller.register;

/**
 * Callback notified when an operation completes.
 */
public interface ResultCallback {

    /**
     * Called when the operation is complete.
     */
    void onComplete();
}
