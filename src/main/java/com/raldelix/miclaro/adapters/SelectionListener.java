/*
 * Empty interface that declares no methods, so implementers owe nothing.
 */
package com.raldelix.miclaro.adapters;

public interface SelectionListener
{
}
