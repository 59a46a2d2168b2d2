/*
 * Abstract lookup returning an ObjectSerializer for a KClass and a value.
 */
package app.serialization;

import kotlin.reflect.KClass;
import app.serial.ObjectSerializer;

public abstract class SerializersModule {
    public abstract ObjectSerializer findSerializer(KClass clz, Object value);

}
