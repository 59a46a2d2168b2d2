package com.raldelix.miclaro.start;

import android.animation.PropertyValuesHolder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's native setter lookup of the property animators (PropertyValuesHolder's JNI): an
 * animator of floats calls the target's setter that takes a float, one of ints the setter that
 * takes an int, as the device finds them by their signature. Robolectric has no such native part
 * and falls back to a lookup by name alone, cached per class, which hands a float animator the int
 * setter of the same name once an int animator used it (CustomAnimatedTextView.setValue, which the
 * dashboard's charts animate when their frames are drawn).
 */
@Implements(PropertyValuesHolder.class)
public class ShadowPropertyValuesHolder {

    /** The setters found, by their id less one. */
    private static final List<Method> SETTERS = new ArrayList<>();

    @Implementation
    protected static long nGetFloatMethod(Class<?> targetClass, String methodName) {
        return setter(targetClass, methodName, float.class);
    }

    @Implementation
    protected static long nGetIntMethod(Class<?> targetClass, String methodName) {
        return setter(targetClass, methodName, int.class);
    }

    @Implementation
    protected static void nCallFloatMethod(Object target, long methodID, float arg) {
        call(target, methodID, arg);
    }

    @Implementation
    protected static void nCallIntMethod(Object target, long methodID, int arg) {
        call(target, methodID, arg);
    }

    /** The id of the setter of that type, or 0 when there is none (the animator then looks further). */
    private static synchronized long setter(Class<?> targetClass, String methodName, Class<?> type) {
        try {
            SETTERS.add(targetClass.getMethod(methodName, type));
            return SETTERS.size();
        } catch (NoSuchMethodException e) {
            return 0;
        }
    }

    private static void call(Object target, long methodID, Object arg) {
        Method setter;
        synchronized (ShadowPropertyValuesHolder.class) {
            setter = SETTERS.get((int) methodID - 1);
        }
        try {
            setter.invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
