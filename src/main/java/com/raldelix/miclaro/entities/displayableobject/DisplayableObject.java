/*
 * Pairs a display name with an untyped value; getList returns it as Object, so callers must cast
 * it back to the type they stored.
 */
package com.raldelix.miclaro.entities.displayableobject;

@SuppressWarnings("WeakerAccess")
public class DisplayableObject {

    private final String name;

    private final Object list;

    public DisplayableObject(String name, Object list) {
        this.name = name;
        this.list = list;
    }

    public Object getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
