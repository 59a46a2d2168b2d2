package app.serialization;

import app.reflect.ClassReference;
import app.serial.ObjectSerializer;

public abstract class SerializersModule {
    /**
     * Resolves a serializer from both the class reference and the value.
     */
    public abstract ObjectSerializer findSerializer(ClassReference clz, Object value);

}
