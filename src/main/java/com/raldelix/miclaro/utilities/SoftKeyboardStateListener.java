/*
 * Callback pair told when the soft keyboard is detected as opened or closed.
 */
package com.raldelix.miclaro.utilities;

public interface SoftKeyboardStateListener {
    void onKeyboardClosed();

    void onKeyboardOpened();
}
