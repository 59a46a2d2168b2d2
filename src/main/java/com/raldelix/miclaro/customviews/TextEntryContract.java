/*
 * Receives the complete text of an input field after each edit.
 */
package com.raldelix.miclaro.customviews;

public abstract interface TextEntryContract
{
	public abstract void onTextEntered(String entered);
}
