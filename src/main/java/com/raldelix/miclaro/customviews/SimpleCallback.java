package com.raldelix.miclaro.customviews;

/**
 * Returns nothing, so callers get no result or error from onAction.
 */
public abstract interface SimpleCallback
{
	/**
	 * A simple callback that does not take any arguments.
	 */
	public abstract void onAction();
}
