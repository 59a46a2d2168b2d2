package app.serialization;

import kotlin.collections.o0;

public abstract class SerializersModuleHolder {
    private static final SerializersModule EmptySerializersModule;

    public static final SerializersModule getEmptyModule() {
        return EmptySerializersModule;
    }
    static {
        // Built once at class initialization; every getEmptyModule call returns this same
        // instance.
        EmptySerializersModule = new SerializersModuleImpl(o0.c(), o0.c(), o0.c(), o0.c(), o0.c());
    }
}
