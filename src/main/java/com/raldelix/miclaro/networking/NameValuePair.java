/*
 * Holds one name and one value, set only by the constructor and read through getters, with null
 * kept as given.
 */
package com.raldelix.miclaro.networking;

public final class NameValuePair {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value =  value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
