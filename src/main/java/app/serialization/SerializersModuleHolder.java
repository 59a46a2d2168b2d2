/*
 * Holds one shared SerializersModule, built once at class initialization from five empty maps and
 * exposed through getEmptyModule.
 */
package app.serialization;

import kotlin.collections.MapsKt;

public abstract class SerializersModuleHolder {
    private static final SerializersModule EmptySerializersModule;

    public static final SerializersModule getEmptyModule() {
        return EmptySerializersModule;
    }
    static {
        EmptySerializersModule = new SerializersModuleImpl(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap());
    }
}
