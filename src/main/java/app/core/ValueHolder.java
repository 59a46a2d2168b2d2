/*
 * Interface for objects that expose a single value through getValue().
 */
package app.core;

public interface ValueHolder {
    Object getValue();
}
