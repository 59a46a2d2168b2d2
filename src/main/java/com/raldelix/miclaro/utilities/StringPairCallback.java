/*
 * Single-method callback that receives two String values in one call.
 */
package com.raldelix.miclaro.utilities;

public interface StringPairCallback {
    void onStringPair(String one, String two);
}
