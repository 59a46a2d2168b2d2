/*
 * Implemented by a host activity so that a fragment can switch its toolbar type.
 */
package com.raldelix.miclaro.fragments.changeofplan;

import com.raldelix.miclaro.types.ToolbarType;

public interface ToolbarHost {

    void setToolbarType(ToolbarType type);
}
