/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.raldelix.miclaro.adapters;

public interface SelectableAdapterItem {
}
