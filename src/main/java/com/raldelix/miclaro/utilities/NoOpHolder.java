/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.raldelix.miclaro.utilities;

public final class NoOpHolder {
}
