/*
 * Callback interface with a single method that receives a boolean state.
 */
package com.raldelix.miclaro.adapters;

public interface OnStateChangedListener {
  void onStateChanged(boolean state);
}
