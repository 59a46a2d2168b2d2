/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.raldelix.miclaro.ui.utils;

public final class ViewPlaceholder {
}
