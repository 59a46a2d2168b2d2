/*
 * Receives string results through one method and a separate completion signal through onDone.
 */
package com.raldelix.miclaro.asynctask;

public abstract interface StringResultCallback
{
  public abstract void onDone();

  public abstract void onResultReceived(String result);
}
