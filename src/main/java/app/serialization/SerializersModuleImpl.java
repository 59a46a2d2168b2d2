/*
 * Holds five serializer lookup tables as given by the caller. findSerializer answers from two of
 * them: the serializer registered for a class, or else the one registered for the value's runtime
 * class under that class as a polymorphic base.
 */
package app.serialization;

import java.util.Map;

import app.serial.ObjectSerializer;
import kotlin.reflect.KClass;

/**
 * A serializers module backed by maps: class serializers, polymorphic serializers by base class,
 * polymorphic serializers by base class and serial name, and the default providers for
 * serializing and deserializing. findSerializer looks up the class serializers.
 */
public final class SerializersModuleImpl extends SerializersModule {
    private final Map<KClass, ObjectSerializer> class2Serializer;
    private final Map<KClass, Map<KClass, ObjectSerializer>> polyBase2Serializers;
    private final Map<KClass, Map<String, ObjectSerializer>> polyBase2NamedSerializers;
    private final Map<KClass, Object> polyBase2DefaultSerializerProvider;
    private final Map<KClass, Object> polyBase2DefaultDeserializerProvider;

    /**
     * The maps are stored as passed, not copied, so later changes to them show in lookups.
     */
    public SerializersModuleImpl(Map class2Serializer, Map polyBase2Serializers,
                                 Map polyBase2NamedSerializers, Map polyBase2DefaultSerializerProvider,
                                 Map polyBase2DefaultDeserializerProvider) {
        this.class2Serializer = class2Serializer;
        this.polyBase2Serializers = polyBase2Serializers;
        this.polyBase2NamedSerializers = polyBase2NamedSerializers;
        this.polyBase2DefaultSerializerProvider = polyBase2DefaultSerializerProvider;
        this.polyBase2DefaultDeserializerProvider = polyBase2DefaultDeserializerProvider;
    }

    @Override
    public ObjectSerializer findSerializer(KClass clz, Object value) {
        ObjectSerializer serializer = class2Serializer.get(clz);
        // The polymorphic fallback runs only when there is no exact class serializer and there is
        // a value to inspect; a null value then gives null. For example, with clz B and a value of
        // class C registered under B, C's serializer comes back. A subclass of C is not matched,
        // because the key is the exact runtime class.
        if (serializer == null && value != null) {
            Map<KClass, ObjectSerializer> registered = polyBase2Serializers.get(clz);
            if (registered != null) {
                serializer = registered.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(value.getClass()));
            }
        }
        return serializer;
    }
}
