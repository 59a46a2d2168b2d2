/*
 * Single-method callback that receives one String value when invoked.
 */
package com.raldelix.miclaro.utilities;

public interface StringCallback {
    void onText(String text);
}
