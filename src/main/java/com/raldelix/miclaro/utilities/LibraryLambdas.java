package com.raldelix.miclaro.utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Some callbacks of the app stand in for lambdas that a library keeps private to one of its
 * classes (a Material view's draw step, a Firebase registrar's version extractor, ...). Those
 * bodies are run here by their name in the library class. owner is null for a static lambda.
 * Only bodies that need the library's private state stay here (fields without getters, a
 * super call, a package-private class); every other caller does the same work through public
 * members. A library update that renames one of these fails here with IllegalStateException.
 */
public final class LibraryLambdas {
    private LibraryLambdas() {
    }

    /**
     * Throws IllegalStateException when the library has no method of that name. An exception
     * thrown by the lambda itself is rethrown unchanged when unchecked, wrapped otherwise.
     */
    public static Object run(Object owner, Class<?> libraryClass, String lambdaName, Object... args) {
        for (Method method : libraryClass.getDeclaredMethods()) {
            if (method.getName().equals(lambdaName)) {
                method.setAccessible(true);
                try {
                    return method.invoke(owner, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalStateException(libraryClass.getName() + " has no " + lambdaName);
    }

    /**
     * The same for a class the library does not make public, named by its binary name.
     */
    public static Object runIn(String libraryClassName, Object owner, String methodName, Object... args) {
        try {
            return run(owner, Class.forName(libraryClassName), methodName, args);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
