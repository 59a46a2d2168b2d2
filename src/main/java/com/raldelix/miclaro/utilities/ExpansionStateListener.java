/*
 * Callback interface that receives a container's new expanded state as a boolean.
 */
package com.raldelix.miclaro.utilities;

public interface ExpansionStateListener {
    void onStateChanged(boolean isExpanded);
}
