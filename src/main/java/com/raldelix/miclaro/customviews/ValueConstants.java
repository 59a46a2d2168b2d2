/*
 * Holds a single string constant, VALUE.
 */
package com.raldelix.miclaro.customviews;

public abstract class ValueConstants
{
	public static String VALUE = "value";
}
