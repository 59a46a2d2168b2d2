/*
 * One-method contract for filling something from an item of any type.
 */
package com.raldelix.miclaro.adapters;

public interface ItemBinder {
   void bind(Object item);
}
