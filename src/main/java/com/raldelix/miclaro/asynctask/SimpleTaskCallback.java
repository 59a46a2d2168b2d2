/*
 * Adds nothing to GenericTaskCallback; it is the same contract under another type.
 */
package com.raldelix.miclaro.asynctask;

public abstract interface SimpleTaskCallback
  extends GenericTaskCallback
{
}
