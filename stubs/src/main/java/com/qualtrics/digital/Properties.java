package com.qualtrics.digital;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Qualtrics Digital SDK's Properties (com.qualtrics:digital), which no registry
 * serves: the custom values that intercept targeting reads. Only the members the app uses.
 */
public final class Properties {

    private final Map<String, String> strings = new HashMap<>();

    Properties() {
    }

    public synchronized void setString(String key, String value) {
        if (key == null) {
            return;
        }
        strings.put(key, value);
    }

    synchronized String getString(String key) {
        return strings.get(key);
    }
}
