/*
 * Final class exposing one shared INSTANCE, created when the class initializes.
 */
package app.core;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
