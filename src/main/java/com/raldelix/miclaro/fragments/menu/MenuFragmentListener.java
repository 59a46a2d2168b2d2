/*
 * Declares a marker interface that has no methods of its own.
 */
package com.raldelix.miclaro.fragments.menu;

public interface MenuFragmentListener {
}
